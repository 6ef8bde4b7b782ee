/*
 * Loads the current organization's categories on the io scheduler and hands each emitted list to
 * the view on the main thread. Progress is turned on before subscribing and off on completion, and
 * errors go to handleError. The subscription is added to the CompositeDisposable the presenter was
 * built with.
 */
package com.lanrenor.mediatoolkit.analystmodetags

import app.session.SessionStore
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.mediatoolkit.category.CategoryRepository
import com.lanrenor.mediatoolkit.model.Category
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class AnalystModeTagsPresenterImpl(
    compositeDisposable: CompositeDisposable,
    sessionPrefImpl: SessionStore,
    apiInterface: MediaToolkitApi,
    private val categoryRepository: CategoryRepository
) : BasePresenter<AnalystModeTagsView>(compositeDisposable, sessionPrefImpl, apiInterface),
    AnalystModeTagsPresenter<AnalystModeTagsView> {

    /**
     * The organization's categories with their tags, from the stored copy first and then the API.
     */
    override fun loadCategories() {
        // The activity attaches the view in onResume just before calling this.
        view.showProgress(true)
        compositeDisposable.add(
            categoryRepository.getCategories(session.currentOrganization.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeWith(object : DisposableObserver<List<Category>>() {
                    // May run more than once; each list replaces the categories on screen.
                    override fun onNext(t: List<Category>) {
                        view.showCategories(t)
                    }

                    override fun onComplete() {
                        view.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }
                })
        )
    }
}
