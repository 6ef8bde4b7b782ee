/*
 * Plain stand-in for Firebase (cloud push messages and crash reports, whose served clients are not
 * in any registry reached here and need Google's servers): only the members the app calls.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/** Hands out this install's push token, made once per process. */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<InstanceIdResult>(() -> token);
    }
}
