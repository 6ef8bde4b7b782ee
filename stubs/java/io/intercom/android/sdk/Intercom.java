/*
 * Plain stand-in for the Intercom support-chat SDK (a sign-in and support service that is not
 * rebuilt here): it keeps what the app hands it in memory and shows nothing.
 */
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public final class Intercom {
    private static Intercom client;

    String userId;
    String userHash;
    UserAttributes attributes;

    private Intercom() {
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom();
    }

    public static Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        userId = registration.userId;
    }

    public void setUserHash(String hash) {
        userHash = hash;
    }

    public void updateUser(UserAttributes userAttributes) {
        attributes = userAttributes;
    }

    public void logout() {
        userId = null;
        userHash = null;
        attributes = null;
    }

    public void displayMessageComposer() {
    }

    public void handlePushMessage() {
    }
}
