/*
 * Plain stand-in for the Intercom support-chat SDK (a sign-in and support service that is not
 * rebuilt here): it keeps what the app hands it in memory and shows nothing.
 */
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

public final class IntercomPushClient {
    public void sendTokenToIntercom(Application application, String token) {
    }

    public void handlePush(Application application, Map<String, String> data) {
    }

    /** A push is the chat's own when its data names the chat as its receiver. */
    public boolean isIntercomPush(Map<String, String> data) {
        return "intercom_sdk".equals(data.get("receiver"));
    }
}
