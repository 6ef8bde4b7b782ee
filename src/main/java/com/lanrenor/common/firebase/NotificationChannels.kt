package com.lanrenor.common.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.istudio.mediatoolkitmobile.R

/**
 * The notification channels the app posts on. A channel's id is its type's name.
 */
class NotificationChannels {

    enum class ChannelType(val titleRes: Int) {
        general(R.string.notification_channel_general)
    }

    companion object {
        /** Registers every channel; channels exist from Android 8 on. */
        fun init(context: Context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            for (type in ChannelType.values()) {
                manager.createNotificationChannel(
                    NotificationChannel(type.name, context.getString(type.titleRes), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }
    }
}
