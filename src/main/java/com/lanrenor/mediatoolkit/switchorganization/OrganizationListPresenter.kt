/*
 * Drives the organization picker. loadOrganizations shows each list the data source emits.
 * switchOrganization stores a new choice in the session and then tells the view. observeOn is
 * called with delayError set to true, so an error is delivered after any lists already queued for
 * the main thread, and those lists are still shown. The progress indicator is hidden only on
 * completion, not on error.
 */
package com.lanrenor.mediatoolkit.switchorganization

import app.session.SessionStore
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.mediatoolkit.data.organization.CompositeOrganizationDataSource
import com.lanrenor.mediatoolkit.model.Organization
import com.lanrenor.mediatoolkit.model.api.SourceFeed
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class OrganizationListPresenter(
    compositeDisposable: CompositeDisposable,
    sessionPrefImpl: SessionStore,
    private val organizationDataSource: CompositeOrganizationDataSource,
    apiInterface: MediaToolkitApi
) : BasePresenter<OrganizationView>(compositeDisposable, sessionPrefImpl, apiInterface),
    OrganizationPresenter<OrganizationView> {

    /**
     * The user's organizations, the stored list first and then the API's.
     */
    override fun loadOrganizations() {
        view.showProgress(true)
        compositeDisposable.add(
            organizationDataSource.organizations
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeWith(object : DisposableObserver<List<Organization>>() {
                    // Called once for each list the source emits, so a single load can reach the
                    // view more than once.
                    override fun onNext(t: List<Organization>) {
                        view.showOrganizations(t)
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

    /**
     * The picked organization becomes the current one. The feed source belonged to the previous
     * organization, so it is reset.
     */
    override fun switchOrganization(organization: Organization) {
        // Picking the organization that is already current leaves the session unchanged but still
        // reports the switch.
        if (organization.id != session.currentOrganization.id) {
            session.saveOrganization(organization)
            // An empty SourceFeed replaces the saved one.
            session.saveFeedSource(SourceFeed())
        }
        view.onOrganizationSwitched()
    }
}
