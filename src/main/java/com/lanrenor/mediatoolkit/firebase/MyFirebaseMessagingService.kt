package com.lanrenor.mediatoolkit.firebase

import app.dialog.NotificationHelper
import app.di.component.DaggerServiceComponent
import app.session.SessionStore
import com.lanrenor.mediatoolkit.App
import com.lanrenor.mediatoolkit.model.FirebaseNotificationKt
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import io.intercom.android.sdk.push.IntercomPushClient
import javax.inject.Inject

/**
 * Receives push messages and token updates. Intercom pushes are handed to Intercom,
 * other messages are shown only if they match the rules in their data.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        val noValue = -1

        private const val TAG = "FirebaseMsgService"
    }

    @Inject
    lateinit var mSessionPref: SessionStore

    private val intercomPushClient = IntercomPushClient()

    private val gson: Gson = Gson()

    override fun onCreate() {
        super.onCreate()
        DaggerServiceComponent.builder()
            .appComponent((application as App).component)
            .build()
            .injectMessagingService(this)
    }

    /**
     * Stores the refreshed token and passes it on to Intercom.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        mSessionPref.saveFirebaseToken(newToken)
        // Marks the new token as not yet sent.
        mSessionPref.isFirebaseSent = false
        intercomPushClient.sendTokenToIntercom(application, newToken)
    }

    /**
     * Shows the message only if it matches the rules, the user is logged in
     * and notifications of its type and action are allowed.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notificationData = remoteMessage.data

        // Rules are checked before the login state, so a message that fails them is dropped even
        // for a logged-in user.
        if (!notificationData.matchesRules()) return

        if (!mSessionPref.isLoggedIn()) return

        val type = notificationData["type"] ?: "general"

        val action = notificationData["action"] ?: ""

        when {
            // This runs before the Intercom check, so Intercom pushes are also filtered by type
            // and action. A missing type counts as "general" and a missing action as "".
            !NotificationHelper.canShowNotification(type, action, mSessionPref) -> return

            intercomPushClient.isIntercomPush(remoteMessage.data) -> {
                intercomPushClient.handlePush(application, remoteMessage.data)
                return
            }

            type == "update" -> {
                NotificationHelper.showUpdateNotification(this, FirebaseNotificationKt.toFirebaseNotification(remoteMessage))
            }

            else -> {
                val notification = FirebaseNotificationKt.toFirebaseNotification(remoteMessage)
                NotificationHelper.showNotification(this, notification, mSessionPref, TAG)
            }
        }
    }

    private fun Map<String, String>.matchesRules(): Boolean {
        val rule = if (containsKey("rule")) this["rule"] else ">"
        val appId = this["appId"]
        // A missing version or userId becomes 0; a non-numeric value throws NumberFormatException.
        val version = (this["version"] ?: "0").toInt()
        val userId = (this["userId"] ?: "0").toLong()

        val isHigherOrLower = isHigherOrLower(rule, version)
        // A missing appId matches any app; the id match ignores case.
        val isForCurrentApp = appId == null || appId.equals("com.istudio.mediatoolkitmobile", true)
        // userId 0 targets every user.
        val isForCurrentUser = userId == 0L || userId == mSessionPref.userId
        val response = isHigherOrLower && isForCurrentApp && isForCurrentUser
        return response
    }

    /**
     * Checks if a notification should be shown based on the notification rules
     * passed from the notifications actual data.
     */
    private fun isHigherOrLower(rule: String?, version: Int): Boolean {
        // 124 is the version code of this build
        var matchesRule = true
        // Against 124: "=" matches only 124, "<" matches only versions above 124, ">" only
        // versions below it, and any other rule never matches. With no rule and no version, ">"
        // and 0 match.
        if (rule == "=") {
            if ((124 != version)) matchesRule = false
        } else {
            if (rule == "<") {
                if (124 >= version) matchesRule = false
            } else {
                if (rule != ">" || 124 <= version) matchesRule = false
            }
        }
        return matchesRule
    }

}
