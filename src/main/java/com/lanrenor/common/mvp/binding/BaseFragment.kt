/*
 * Forwards every MvpView call to the host activity when that host is a BaseActivity, so fragments
 * share the activity's toasts, loader and logout. onAttach captures the host before onCreate
 * builds a QuerySetupComponent from the App component with this fragment as module input.
 * activityComponent exposes the host's injector.
 */
package com.lanrenor.common.mvp.binding

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di.component.ActivityInjector
import app.di.component.QuerySetupComponent
import app.di.component.QuerySetupInjector
import app.di.module.QuerySetupModule
import app.session.SessionStore
import com.lanrenor.common.mvp.MvpView
import com.lanrenor.mediatoolkit.App

abstract class BaseFragment : Fragment(), MvpView {

    lateinit var session: SessionStore
    lateinit var fragmentComponent: QuerySetupInjector
    /**
     * Stays null when the host is not a BaseActivity. Every forwarding method then does nothing,
     * and showMessage is skipped.
     */
    private var activity: BaseActivity? = null

    override fun showErrorResId(stringResourceId: Int) {
        if (activity != null) {
            activity?.showErrorResId(stringResourceId)
        }
    }

    override fun showProgress(show: Boolean) {
        if (activity != null)
            activity?.showProgress(show)
    }

    override fun showLoader(show: Boolean) {
        if (activity != null)
            activity?.showLoader(show)
    }

    override fun showMessage(errorMessage: String) {
        activity?.showMessage(errorMessage)
    }


    override fun setViewStates(enable: Boolean, cancelable: Boolean) {
        activity?.setViewStates(enable, cancelable)
    }

    override fun setLoggingOut(loggingOut: Boolean) {
        if (activity != null)
            activity?.setLoggingOut(loggingOut)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Other hosts are ignored rather than rejected.
        if (context is BaseActivity) {
            this.activity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This depends on the host's application being App, and it runs after onAttach. Reading
        // fragmentComponent before onCreate throws, because it is lateinit.
        fragmentComponent = QuerySetupComponent
                .builder()
                .appComponent((getActivity()?.application as App).getComponent())
                .querySetupModule(QuerySetupModule(this))
                .build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Null when the host is not a BaseActivity.
     */
    protected val activityComponent: ActivityInjector?
        get() = activity?.activityComponent

}
