/*
 * Converts a received Firebase RemoteMessage into a Notification by reading its string data map.
 * Plain text fields default to empty strings, and JSON-encoded fields are parsed with the shared
 * Gson instance. The raw map is kept alongside the parsed values.
 */
package com.lanrenor.mediatoolkit.model;

import app.dialog.GsonHolder;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class FirebaseNotificationKt {
    public static final Notification toFirebaseNotification(RemoteMessage $this$toFirebaseNotification) {
        String image = $this$toFirebaseNotification.getData().get("image");
        if (image == null) image = "";
        String message = $this$toFirebaseNotification.getData().get("message");
        if (message == null) message = "";
        String updateMessage = $this$toFirebaseNotification.getData().get("updateMessage");
        if (updateMessage == null) updateMessage = "";

        // Gson returns null when the key is absent, so group falls back to an empty Group;
        // Notification's constructor calls group.getId() and would throw on null.
        Group group = GsonHolder.INSTANCE.getGson().fromJson($this$toFirebaseNotification.getData().get("group"), Group.class);
        if (group == null) group = new Group();

        // Keyword gets no fallback and may stay null; Notification.getKeyword handles that case.
        Keyword keyword = GsonHolder.INSTANCE.getGson().fromJson($this$toFirebaseNotification.getData().get("keyword"), Keyword.class);

        Mention mention = GsonHolder.INSTANCE.getGson().fromJson($this$toFirebaseNotification.getData().get("mentionObj"), Mention.class);
        if (mention == null)
            mention = new Mention();
        Organization organization = GsonHolder.INSTANCE.getGson().fromJson($this$toFirebaseNotification.getData().get("organization"), Organization.class);
        // Mask 31 sets all five default bits, giving id 0, an empty name, zero counts and a new
        // StringPlan.
        if (organization == null) organization = new Organization(0L, null, 0, 0, null, 31, null);
        Map<String, String> data = $this$toFirebaseNotification.getData();
        return new Notification(image, message, updateMessage,  group, keyword, mention, organization, data);
    }
}
