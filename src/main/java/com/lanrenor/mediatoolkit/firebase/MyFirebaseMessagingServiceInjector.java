/*
 * Hands the SessionStore to the messaging service by writing its mSessionPref field; nothing else
 * is done.
 */
package com.lanrenor.mediatoolkit.firebase;

import app.session.SessionStore;

public final class MyFirebaseMessagingServiceInjector {

    public static void injectPresenter(MyFirebaseMessagingService myFirebaseMessagingService, SessionStore sessionPref) {

        myFirebaseMessagingService.mSessionPref = sessionPref;
    }
}
