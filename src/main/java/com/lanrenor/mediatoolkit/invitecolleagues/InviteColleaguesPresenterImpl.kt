/*
 * Loads the assignable roles and sends invitations for the activity's view. attachView fetches
 * roles only while the cache is empty; otherwise it hands the cached list straight back.
 * loadColleagues turns each contact into an email and role id pair and posts them for the
 * session's current organization. On success it hides progress and calls showEmptyState, and both
 * requests send errors to handleError. Both subscriptions are added to the compositeDisposable
 * given to the constructor.
 */
package com.lanrenor.mediatoolkit.invitecolleagues

import app.session.SessionStore
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.mediatoolkit.model.Contact
import com.lanrenor.mediatoolkit.model.InvitedMembers
import com.lanrenor.mediatoolkit.model.Role
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class InviteColleaguesPresenterImpl(compositeDisposable: io.reactivex.disposables.CompositeDisposable,
                                    sessionPrefImpl: SessionStore,
                                    apiInterface: MediaToolkitApi
) : BasePresenter<InviteColleaguesView>(
    compositeDisposable, sessionPrefImpl, apiInterface
), InviteColleaguesPresenter<InviteColleaguesView> {

    /**
     * Cached roles without the creator role. The cache stays empty after a failed request or when
     * the creator is the only role, so the next attachView requests them again.
     */
    private val roles: MutableList<Role> = ArrayList()
    /**
     * Unwraps the response into a one-item observable of its role list.
     */
    private object RolesMapper : Function<MediaToolkitApi.DataResponse<MediaToolkitApi.RolesResponse>, ObservableSource<out List<Role>>> {
        override fun apply(it: MediaToolkitApi.DataResponse<MediaToolkitApi.RolesResponse>): ObservableSource<out List<Role>> {
            return Observable.just(it.data.roles)
        }
    }

    private fun loadRoles() {
        compositeDisposable.add(
            apiInterface.getRoles()
                .flatMap(RolesMapper)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<Role>>() {
                    override fun onNext(roles: List<Role>) {

                        // Cleared before adding so a repeated delivery replaces the list rather
                        // than appending duplicates.
                        this@InviteColleaguesPresenterImpl.roles.clear()
                        // The creator role cannot be assigned to invited colleagues
                        this@InviteColleaguesPresenterImpl.roles.addAll(
                            roles.filter {
                                // Case-insensitive, so "Creator" and "CREATOR" are both removed.
                                !(it.name.toLowerCase() == "creator")
                            }
                        )
                        // Passes the cached list itself, not a copy, so later clears and adds show
                        // through the activity's reference.
                        view.showRoles(this@InviteColleaguesPresenterImpl.roles)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }

                    override fun onComplete() {
                        //ignore
                    }


                })
        )
    }




    override fun attachView(view: InviteColleaguesView) {
        super.attachView(view)

        // A non-empty cache skips the network call.
        if (roles.isEmpty()) {
            loadRoles()
        } else {
            view.showRoles(roles)
        }
    }

    override fun loadColleagues(colleagues: List<Contact>) {
        val invitedMembers = InvitedMembers().apply {
            // One member per contact, in list order, carrying that contact's email and its role's
            // id.
            members.addAll(colleagues.map { InvitedMembers.InvitedMember(it.email, it.role.id) })
        }

        // Only onSuccess hides progress here; on failure the error goes to handleError.
        view.showProgress(true)
        val inviteObserver = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(o: Any) {
                view.showProgress(false)
                view.showEmptyState()
            }

            override fun onError(throwable: Throwable) {
                handleError(throwable)
            }

        }
        // The organization id is read from the session when sending, not when the presenter is
        // built.
        apiInterface.inviteUser(session.getCurrentOrganization().id, invitedMembers)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(inviteObserver)
        // Added after subscribing so that clearing the shared composite disposes the pending
        // invite request.
        compositeDisposable.add(inviteObserver)
    }
}
