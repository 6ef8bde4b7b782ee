/*
 * Plain stand-in for Firebase (cloud push messages and crash reports, whose served clients are not
 * in any registry reached here and need Google's servers): only the members the app calls.
 */
package com.google.firebase.messaging;

import java.util.Map;

/** A push message as the push service hands it to the app: its data payload. */
public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
