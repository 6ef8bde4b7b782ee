/*
 * Exercises the messaging service directly: tests call its token and message callbacks as the push
 * library would, then read posted notifications from the shadow notification manager. A mention
 * message is a string map built from the fixture's group, keyword, first mention and organization,
 * each serialized as JSON text. Posting a notification involves fetching a picture first and the
 * tap is handled on a worker thread, so those tests poll with sleeps and main looper idling.
 */
package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.lanrenor.common.firebase.ProcessOpenNotificationService;
import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.firebase.MyFirebaseMessagingService;
import com.lanrenor.mediatoolkit.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.session.SessionStore;

/** Push messages: the token, the notification shown for a mention, and its tap. */
public class PushTest extends AppTestBase {

    /**
     * Built and created anew before each test.
     */
    private MyFirebaseMessagingService push;
    private SessionStore session;

    @Before
    public void signedInWithThePushService() {
        signInWithProfile();
        // The app's session store, read to check the token and its sent flag.
        session = component().provideSharedPreferences();
        push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private static List<Notification> shown() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Only userId varies between callers; with 0 the message is shown, with 999 it is dropped.
     */
    private static Map<String, String> mentionMessage(long userId) {
        JsonObject mention = server.mentions.get(keyword.get("id").getAsLong()).get(0).getAsJsonObject();
        Map<String, String> data = new HashMap<>();
        data.put("type", "mention");
        data.put("userId", String.valueOf(userId));
        data.put("message", "New mention of acme");
        data.put("group", group.toString());
        data.put("keyword", keyword.toString());
        data.put("mentionObj", mention.toString());
        data.put("organization", server.organizations.get(orgId).toString());
        return data;
    }

    @Test
    public void aNewTokenIsStoredUnsentAndSentOnTheNextStart() {
        String[] issued = new String[1];
        // issued[0] is read on the next line, so the listener must have run by then; if the task
        // were not already complete the token would be null.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> issued[0] = result.getToken());
        String token = issued[0];
        push.onNewToken(token);
        assertEquals(token, session.getFirebaseToken());
        assertFalse(session.isFirebaseSent());

        // Starting main sends the stored token; afterwards the flag is set and the server lists
        // the token among the user's devices.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(session.isFirebaseSent());
        assertTrue(server.devices.get("jane@example.org").contains(token));
    }

    @Test
    public void aMentionMessageShowsANotificationThatOpensTheFeedOfItsKeyword() throws InterruptedException {
        push.onMessageReceived(new RemoteMessage(mentionMessage(0)));
        // the picture is fetched first, on Glide's threads, then the notification is posted
        for (int tries = 0; tries < 50 && shown().isEmpty(); tries++) {
            // Polls up to 50 times at 100 ms, about five seconds.
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Two notifications are expected; the first carries the keyword as its title.
        assertEquals(2, shown().size());
        Notification notification = shown().get(0);
        assertEquals("acme", notification.extras.getString(Notification.EXTRA_TITLE));

        // The tap intent targets the open-notification service, not main; running that service is
        // what starts main.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ProcessOpenNotificationService.class.getName(), open.getComponent().getClassName());
        // startCommand gets no flags and start id 1.
        Robolectric.buildService(ProcessOpenNotificationService.class, open).create().startCommand(0, 1);
        Intent main = null;
        // the service handles the tap on its own worker thread
        for (int tries = 0; tries < 50 && main == null; tries++) {
            Thread.sleep(100);
            // Polls the application's started activities up to 50 times at 100 ms.
            main = shadowOf(app()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main receives the feed to open in the sourceFeed extra.
        assertTrue(main.hasExtra("sourceFeed"));
    }

    @Test
    public void aMessageForAnotherUserOrAppShowsNothing() throws InterruptedException {
        // Neither a different user id nor a foreign appId may lead to a notification.
        push.onMessageReceived(new RemoteMessage(mentionMessage(999)));
        Map<String, String> otherApp = mentionMessage(0);
        otherApp.put("appId", "org.example.other");
        push.onMessageReceived(new RemoteMessage(otherApp));
        // An absence cannot be polled for, so it waits a fixed half second and idles once before
        // counting.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, shown().size());
    }
}
