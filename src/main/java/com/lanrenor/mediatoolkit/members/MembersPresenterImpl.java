/*
 * Loads the current organization's members and reuses them across view attachments. attachView
 * shows the cached list when it has entries; otherwise it starts a load. The load shows progress,
 * copies the result into the cache on the io scheduler and delivers it to the view on the main
 * thread. The load subscription is added to the presenter's composite disposable.
 */
package com.lanrenor.mediatoolkit.members;

import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.mediatoolkit.data.organization.CompositeOrganizationDataSource;
import com.lanrenor.mediatoolkit.model.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class MembersPresenterImpl extends BasePresenter<MembersView> implements MembersPresenter<MembersView> {

    private final CompositeOrganizationDataSource organizationRepo;
    /**
     * This list is replaced inside map on the io scheduler and read in attachView on the main
     * thread.
     */
    private volatile List<User> members;

    public MembersPresenterImpl(CompositeDisposable compositeDisposable,
                                SessionStore sessionPrefImpl,
                                MediaToolkitApi apiInterface,
                                CompositeOrganizationDataSource organizationRepo) {
        super(compositeDisposable, sessionPrefImpl, apiInterface);
        this.organizationRepo = organizationRepo;
        this.members = new ArrayList<>();
    }

    @Override
    public void attachView(MembersView view) {
        super.attachView(view);
        // An organization with no members leaves the cache empty, so every attach reloads; with
        // three cached members, the view gets them without a new request.
        if (members.isEmpty()) {
            loadMembers();
        } else {
            view.showMembers(members);
        }
    }

    private void loadMembers() {
        // Progress is turned on before subscribing and turned off only in onComplete.
        getView().showProgress(true);

        getCompositeDisposable().add(
                organizationRepo
                        .getOrganizationMembers(getSession().getCurrentOrganization().getId())
                        .map(it -> {
                            // Copying into a new ArrayList means the cache does not share the
                            // emitted list object.
                            members = new ArrayList<>(it);
                            return it;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread(), true)
                        .subscribeWith(new DisposableObserver<List<? extends User>>() {
                            @Override
                            public void onNext(List<? extends User> t) {
                                // Receives the emitted list itself, not the cached copy.
                                getView().showMembers(t);
                            }

                            @Override
                            public void onComplete() {
                                getView().showProgress(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors go to the base presenter's handler, and the cache keeps
                                // its previous contents.
                                handleError(e);
                            }
                        })
        );
    }
}
