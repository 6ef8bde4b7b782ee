/*
 * Handles taps and dismissals of notifications in a background IntentService. The companion builds
 * the service intents; each carries an action plus the notification data, copied into a HashMap
 * and wrapped with Parceler, and the open intent also carries the PendingIntent to fire.
 * onHandleIntent unwraps that map and fires the PendingIntent for the open action. It then passes
 * the map's id, with opened or dismissed, to logNotificationAction. Null intents and intents with
 * any other action are ignored. Dependencies are injected in onCreate, before any intent is
 * handled.
 */
package com.lanrenor.common.firebase

import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.di.component.DaggerServiceComponent
import com.lanrenor.common.data.retrofit.MediaToolkitApi
import com.lanrenor.mediatoolkit.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import org.parceler.Parcels

class ProcessOpenNotificationService : IntentService("ProcessOpenNotificationService") {

    @Inject
    lateinit var retrofitHelper: MediaToolkitApi

    override fun onCreate() {
        super.onCreate()
        // Throws ClassCastException if the application object is not App.
        DaggerServiceComponent.builder()
                .appComponent((application as App).getComponent())
                .build()
                .injectNotificationService(this)
    }

    override fun onHandleIntent(workIntent: Intent?) {
        if (workIntent != null) {
            val action = workIntent.action

            when (action) {
                ACTION_OPEN -> {
                    val intent = workIntent.getParcelableExtra<PendingIntent>(EXTRA_PI)
                    // The cast matches the HashMap that createOpenIntent and createDismissIntent
                    // wrap.
                    val data = Parcels.unwrap(workIntent.getParcelableExtra<Parcelable>(EXTRA_NOTIF_DATA)) as HashMap<String,String>

                    sendIntent(intent, data)

                    // Null when the data has no id key.
                    val notificationID = data["id"]
                    logNotificationAction(notificationID, "opened")
                }
                ACTION_DISMISS -> {
                    val data = Parcels.unwrap(workIntent.getParcelableExtra<Parcelable>(EXTRA_NOTIF_DATA)) as HashMap<String,String>
                    val notificationID = data["id"]
                    logNotificationAction(notificationID, "dismissed")
                }
            }
        }
    }

    private fun sendIntent(pi: PendingIntent?, data: HashMap<String, String>) {
        "data is $data"
        // A canceled PendingIntent throws here. The exception is recorded in Crashlytics instead
        // of stopping the service, so the open is still logged.
        try {
            pi?.send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun logNotificationAction(notifId: String?, action: String){
    }

    companion object {
        fun createOpenIntent(context: Context, pendingIntent: PendingIntent, data: Map<String, String>): Intent {
            return Intent(context, ProcessOpenNotificationService::class.java).apply {
                action = ACTION_OPEN
                putExtra(EXTRA_PI, pendingIntent)
                // Copied into a HashMap, the type that onHandleIntent casts back to.
                putExtra(EXTRA_NOTIF_DATA,Parcels.wrap(HashMap(data)))
            }
        }

        fun createDismissIntent(context: Context, data: Map<String, String>): Intent {
            return Intent(context, ProcessOpenNotificationService::class.java).apply {
                action = ACTION_DISMISS
                putExtra(EXTRA_NOTIF_DATA,Parcels.wrap(HashMap(data)))
            }
        }

        private const val ACTION_OPEN = "com.istudio.mediatoolkitmobile.action.OPEN"
        private const val ACTION_DISMISS = "com.istudio.mediatoolkitmobile.action.DISMISS"

        private const val EXTRA_PI = "com.istudio.mediatoolkitmobile.extra.PI"
        private const val EXTRA_NOTIF_DATA = "com.istudio.mediatoolkitmobile.extra.NOTIF_DATA"
    }
}
