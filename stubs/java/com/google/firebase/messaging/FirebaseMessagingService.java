/*
 * Plain stand-in for Firebase (cloud push messages and crash reports, whose served clients are not
 * in any registry reached here and need Google's servers): only the members the app calls.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the push client calls with new tokens and arriving messages. */
public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
