package com.lanrenor.mediatoolkit.invitecolleagues

import app.session.SessionStore
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.BasePresenter
import com.lanrenor.mediatoolkit.model.Contact
import com.lanrenor.mediatoolkit.model.InvitedMembers
import com.lanrenor.mediatoolkit.model.Role
import e.b.c0.d_2
import e.b.c0.e_2
import e.b.l
import e.b.q
import e.b.z.n

class InviteColleaguesPresenterImpl(compositeDisposable: e.b.y.a_2,
                                    sessionPrefImpl: SessionStore,
                                    apiInterface: MediaToolkitApi
) : BasePresenter<InviteColleaguesView>(
    compositeDisposable, sessionPrefImpl, apiInterface
), InviteColleaguesPresenter<InviteColleaguesView> {

    /**
     * Roles are kept across attachView calls so a resume does not fetch them again.
     */
    private val roles: MutableList<Role> = ArrayList()
    private object RolesMapper : n<MediaToolkitApi.DataResponse<MediaToolkitApi.RolesResponse>, q<out List<Role>>> {
        override fun e(it: MediaToolkitApi.DataResponse<MediaToolkitApi.RolesResponse>): q<out List<Role>> {
            return l.just(it.data.roles)
        }
    }

    private fun loadRoles() {
        compositeDisposable.c(
            apiInterface.getRoles()
                .flatMap(RolesMapper)
                .subscribeOn(e.b.e0.a_2.b())
                .observeOn(e.b.x.b.a_2.a())
                .subscribeWith(object : d_2<List<Role>>() {
                    override fun onNext(roles: List<Role>) {

                        // Cleared first so a repeated response replaces the roles instead of
                        // adding duplicates.
                        this@InviteColleaguesPresenterImpl.roles.clear()
                        // The creator role cannot be assigned to invited colleagues
                        this@InviteColleaguesPresenterImpl.roles.addAll(
                            roles.filter {
                                // Matched case-insensitively, so "Creator" and "CREATOR" are both
                                // removed.
                                !(it.name.toLowerCase() == "creator")
                            }
                        )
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

        // If the server returned only the creator role, the filtered list stays empty and roles
        // are fetched again on each attach.
        if (roles.isEmpty()) {
            loadRoles()
        } else {
            view.showRoles(roles)
        }
    }

    override fun loadColleagues(colleagues: List<Contact>) {
        val invitedMembers = InvitedMembers().apply {
            // One member per contact, carrying its email and the id of the role chosen for it.
            members.addAll(colleagues.map { InvitedMembers.InvitedMember(it.email, it.role.id) })
        }

        view.showProgress(true)
        val inviteObserver = object : e_2<Any>() {
            // Progress is hidden before the summary dialog, which finishes the activity once it
            // closes.
            override fun g(o: Any) {
                view.showProgress(false)
                view.showEmptyState()
            }

            override fun onError(throwable: Throwable) {
                handleError(throwable)
            }

        }
        apiInterface.inviteUser(session.getCurrentOrganization().id, invitedMembers)
            .n(e.b.e0.a_2.b())
            .k(e.b.x.b.a_2.a())
            .o(inviteObserver)
        compositeDisposable.c(inviteObserver)
    }
}
