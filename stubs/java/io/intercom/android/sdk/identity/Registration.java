/*
 * Plain stand-in for the Intercom support-chat SDK (a sign-in and support service that is not
 * rebuilt here): it keeps what the app hands it in memory and shows nothing.
 */
package io.intercom.android.sdk.identity;

public final class Registration {
    public String userId;

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
