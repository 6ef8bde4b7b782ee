/*
 * Loads either the language list or the location list for the include/exclude filter screen,
 * depending on the filter type, and passes it to the view. setFilterType must run before
 * attachView, because attachView reads the type to choose a load, and with no type set nothing is
 * fetched. Each fetch runs on the io scheduler, delivers on the main thread and is added to the
 * base presenter's composite disposable. Results are kept in the languages or locations field, so
 * a later attach skips the fetch while that list is not empty.
 */
package com.lanrenor.mediatoolkit.querysetup.includeexcludefilter;

import app.session.SessionStore;
import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.mediatoolkit.data.language.LanguageRepository;
import com.lanrenor.mediatoolkit.data.location.LocationRepository;
import com.lanrenor.mediatoolkit.model.Language;
import com.lanrenor.mediatoolkit.model.Location;

import java.util.ArrayList;
import java.util.List;

public final class IncludeExcludeFilterPresenterImpl extends BasePresenter<IncludeExcludeFilterView>
        implements IncludeExcludeFilterPresenter<IncludeExcludeFilterView> {

    /**
     * Chosen filter type, null until setFilterType is called.
     */
    private IncludeExcludeFilterActivity.Companion.FilterType filter;
    private final LanguageRepository languagesRepo;
    private final LocationRepository locationsRepo;

    public IncludeExcludeFilterPresenterImpl(
            io.reactivex.disposables.CompositeDisposable compositeDisposable,
            SessionStore sessionPrefImpl,
            MediaToolkitApi apiInterface,
            LanguageRepository languagesRepo,
            LocationRepository locationsRepo
    ) {
        super(compositeDisposable, sessionPrefImpl, apiInterface);
        this.languagesRepo = languagesRepo;
        this.locationsRepo = locationsRepo;
        // Both lists start empty, so the isEmpty checks in attachView trigger the first fetch.
        languages = new ArrayList<>();
        locations = new ArrayList<>();
    }

    private List<Language> languages;

    private void loadLanguages() {
        // Progress is turned off only in onComplete; on an error, the view state is left to
        // handleError.
        getView().showProgress(true);
        getCompositeDisposable().add(
                languagesRepo.fetchLanguages()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true)
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<List<Language>>() {
                            @Override
                            public void onComplete() {
                                IncludeExcludeFilterPresenterImpl.this.getView().showProgress(false);
                            }

                            @Override
                            public void onError(Throwable error) {
                                IncludeExcludeFilterPresenterImpl.this.handleError(error);
                            }

                            @Override
                            public void onNext(List<Language> t) {
                                // Clearing first replaces the list instead of appending to it, so
                                // repeated emissions leave only the latest list.
                                languages.clear();
                                languages.addAll(t);
                                IncludeExcludeFilterPresenterImpl.this.getView().showLanguages(t);
                            }
                        })
        );
    }

    private List<Location> locations;

    private void loadLocations() {
        // Same flow as loadLanguages, but using the locations repository, the locations field and
        // showLocations.
        getView().showProgress(true);
        getCompositeDisposable().add(
                locationsRepo.fetchLocations()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true)
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<List<Location>>() {
                            @Override
                            public void onComplete() {
                                IncludeExcludeFilterPresenterImpl.this.getView().showProgress(false);
                            }

                            @Override
                            public void onError(Throwable error) {
                                IncludeExcludeFilterPresenterImpl.this.handleError(error);
                            }

                            @Override
                            public void onNext(List<Location> t) {
                                locations.clear();
                                locations.addAll(t);
                                IncludeExcludeFilterPresenterImpl.this.getView().showLocations(t);
                            }
                        })
        );
    }

    @Override
    public void setFilterType(IncludeExcludeFilterActivity.Companion.FilterType filterType) {
        filter = filterType;
    }

    @Override
    public void attachView(IncludeExcludeFilterView view) {
        super.attachView(view);
        // At most one load runs per attach, since the type matches at most one branch, and a type
        // other than these two loads nothing.
        if (filter == IncludeExcludeFilterActivity.Companion.FilterType.Languages && languages.isEmpty()) {
            loadLanguages();
        }
        if (filter == IncludeExcludeFilterActivity.Companion.FilterType.Locations && locations.isEmpty()) {
            loadLocations();
        }
    }
}
