/*
 * Plain stand-in for Firebase (cloud push messages and crash reports, whose served clients are not
 * in any registry reached here and need Google's servers): only the members the app calls.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
