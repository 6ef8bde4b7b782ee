package com.lanrenor.common.mvp.binding

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import app.db.tables.GroupTables
import app.dialog.DialogFactory
import app.di.component.ActivityInjector
import app.di.component.DaggerMediaComponent
import app.di.module.PresenterModule
import app.session.SessionStore
import butterknife.ButterKnife
import com.greysonparrelli.permiso.Permiso
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.common.mvp.MvpView
import com.lanrenor.mediatoolkit.App
import com.lanrenor.mediatoolkit.ViewIds
import com.lanrenor.mediatoolkit.login.LoginActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.istudio.mediatoolkitmobile.R
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import io.reactivex.observers.DisposableSingleObserver

/**
 * session and apiInterface are filled by injectBaseView in onCreate. Reading them earlier throws.
 */
abstract class BaseActivity: AppCompatActivity(), MvpView {

    protected lateinit var session: SessionStore
    protected lateinit var apiInterface: MediaToolkitApi
    private lateinit var pd: Dialog

    lateinit var activityComponent: ActivityInjector

    private fun registerFcmToken() {
        // Runs only when logged in and the token has not been sent. The sent flag is set only on
        // success, so a failed registration is tried again on a later onCreate.
        if (session.isLoggedIn() && !session.isFirebaseSent())
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(object: OnSuccessListener<InstanceIdResult> {
                override fun onSuccess(instanceIdResult: InstanceIdResult) {
                    session.saveFirebaseToken(instanceIdResult.token)

                    apiInterface.registerAndroidDevice(instanceIdResult.token)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<Any>(){
                            override fun onSuccess(any: Any) {
                                session.setFirebaseSent(true)
                            }

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                            }
                        })

                }
            })
    }

    /**
     * Displays a toast message from a string
     *
     * @param info: string that'll be used in toast
     */
    open fun showToast(info: String) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show()
    }

    /**
     * Hides the soft keyboard
     */
    open fun hideKeyboard() {

        val view = window.decorView
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Show a Toast message from a string resource
     *
     * @param stringResourceId: string that'll be used in toast
     */
    override fun showErrorResId(stringResourceId: Int) {
        showToast(getString(stringResourceId))
    }

    /**
     * Shows the loading dialog when enable is true, otherwise dismisses it and makes it cancelable again
     *
     * @param enable: boolean
     */
    override fun showLoader(enable: Boolean) {
        // pd exists only after onCreate. Dismissing also resets it to cancelable, so a
        // non-cancelable state from setViewStates does not carry over to the next showing.
        if (enable) {
            pd.show()
        } else {
            pd.dismiss()
        }

        if(!enable){
             pd.setCancelable(true)
         }

    }

    /**
     * Shows an error message in a long toast
     *
     * @param errorMessage: string that'll be used in toast
     */
    override fun showMessage(errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Sets whether the loading dialog is cancelable, then shows or hides it.
     *
     * @param cancelable: boolean
     */
    override fun setViewStates(triggerLoader: Boolean, cancelable: Boolean) {
        // Cancelable is set before the dialog is shown so it applies to this showing.
        pd.setCancelable(cancelable)
        showLoader(triggerLoader)
    }

    /**
     * Clears the session and the local database.
     * Returns the user to Login screen when loggingOut is true
     *
     *@param loggingOut: boolean
     */
    override fun setLoggingOut(loggingOut: Boolean) {
        session.logout()
        // The database file is deleted before FlowManager is initialised again.
        deleteDatabase("MediatoolkitDatabase")
        FlowManager.getDatabase(GroupTables::class.java).reset(this)
        FlowManager.init(FlowConfig.Builder(this).build())
        if (loggingOut) {
            val intent = Intent(this, LoginActivity::class.java)
            // This starts login and finishes the current activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }

    // True when the permission is denied, was asked before and no rationale should be shown
    fun shouldShowPermissionRationale(permission: String) : Boolean {
        // shouldShowRequestPermissionRationale is also false before the first request. The session
        // flag tells that case apart from a permanent denial.
        return if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_DENIED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(this, permission) &&
            session.wasPermissionAsked(permission)) {
            true
        } else
            false
    }

    fun hasPermission(permission: String) : Boolean {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Permiso.getInstance().setActivity(this)

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The application must be App, or the cast throws. injectBaseView must run before
        // registerFcmToken, which reads session and apiInterface.
        activityComponent = DaggerMediaComponent
                .builder()
                .module(PresenterModule(this))
                .parentComponent(((application) as App).getComponent())
                .build()

        activityComponent.injectBaseView(this)

        pd = DialogFactory.createLoaderDialog(this, getString(R.string.please_wait))

        registerFcmToken()
    }

    override fun onResume() {
        super.onResume()
        Permiso.getInstance().setActivity(this)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        // The toolbar is optional. ButterKnife binds after the layout is set, so the views exist.
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        if (toolbar != null) setSupportActionBar(toolbar)

        ButterKnife.bind(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Permiso.getInstance()
            .onRequestPermissionResult(requestCode, permissions, grantResults)

        // Every requested permission is recorded whatever the result, which feeds
        // shouldShowPermissionRationale.
        permissions.forEach { session.setPermissionAsked(it) }
    }

    /**
     * Shows or hides the screen's progress bar, or the loading dialog when the screen has none
     *
     * @param show: boolean
     */
    override fun showProgress(show: Boolean) {
        // INVISIBLE keeps the bar's layout space. Screens without a progress bar fall back to the
        // loader dialog.
        if (findViewById<ProgressBar>(ViewIds.progressBar) != null) {
            findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = if (show) View.VISIBLE else View.INVISIBLE
        } else {
            showLoader(show)
        }
    }

    /**
     * Finds a view of the content by id. Screens override it to keep the views they look up.
     */
    open fun <T : View> findCachedView(id: Int): T? = findViewById(id)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                supportFinishAfterTransition()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object VectorSupport {

        /**
         * Runs once when the class is loaded, before any subclass instance is created.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

}
