/*
 * Builds and posts system notifications from push data. showNotification sorts a Notification into
 * one of three outcomes: a feed broadcast, a mention notification, or a limit notice.
 * showUpdateNotification builds a notice that opens the app's store page. Both funnel into
 * sendNotification, which configures the builder, routes tap and dismiss through
 * ProcessOpenNotificationService pending intents, and groups the notification by tag. When an
 * image URL is given, Glide loads it asynchronously and posting waits for its listener; otherwise
 * notifyBoth posts right away, first the notification itself and then the same builder as a group
 * summary keyed by the tag's hash.
 */
package app.dialog;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.TypedValue;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.session.SessionRepository;

import com.lanrenor.common.firebase.NotificationChannels.ChannelType;
import com.lanrenor.common.firebase.ProcessOpenNotificationService;
import com.lanrenor.mediatoolkit.firebase.MyFirebaseMessagingService;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.Notification;
import com.lanrenor.mediatoolkit.model.OrganizationMapperKt;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.istudio.mediatoolkitmobile.R;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class NotificationHelper {

    /**
     * Called from the Glide listener once the image load finishes or fails, so the image path
     * posts the same way as the no-image path.
     */
    public static final void updateNotification(NotificationCompat.Builder builder, Context context, int notificationId, int groupNotificationId) {
        notifyBoth(builder, context, notificationId, groupNotificationId);
    }

    private static PendingIntent createServicePendingIntent(
            Context context, int nId,
            Map<String, String> notifData
    ) {
        Intent intent = ProcessOpenNotificationService.Companion.createDismissIntent(context, notifData);

        // The negated nId keeps this dismiss request code apart from the open intent's request
        // code, which is nId itself, for every nId except 0. FLAG_UPDATE_CURRENT replaces the
        // extras of a matching PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getService(
                context, -nId, intent, PendingIntent.FLAG_UPDATE_CURRENT
        );

        return pendingIntent;
    }

    private static PendingIntent createServicePendingIntentWithIntent(
            Context context, PendingIntent originalPendingIntent,
            int nId, Map<String, String> notifData
    ) {
        // The caller's own PendingIntent is handed to the service together with notifData, so a
        // tap reaches it only through the service.
        Intent intent = ProcessOpenNotificationService.Companion.createOpenIntent(context, originalPendingIntent, notifData);

        PendingIntent pendingIntent = PendingIntent.getService(
                context, nId, intent, PendingIntent.FLAG_UPDATE_CURRENT
        );

        return pendingIntent;
    }

    public static final boolean canShowNotification(String type, String action,
                                                    SessionRepository session) {
        return session.isLoggedIn();
    }

    private static final void notifyBoth(NotificationCompat.Builder builder,
                                         Context context, int notificationId,
                                         int groupNotificationId) {
        String str = "nId " + notificationId + ", gnId " + groupNotificationId;

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        // Posts the single notification first. It must be built before setGroupSummary mutates the
        // shared builder, or the child would also become a summary.
        manager.notify(notificationId, builder.build());

        builder.setGroupSummary(true);
        // 2 is GROUP_ALERT_CHILDREN, so the summary stays silent and only the child notifications
        // sound or vibrate.
        builder.setGroupAlertBehavior(2);
        manager.notify(groupNotificationId, builder.build());
    }

    public static final void showNotification(Context context, Notification data,
                                              SessionRepository session, String TAG) {
        String receivedText = data.getMessage();

        // A newFeedItems payload posts nothing; it only sends a broadcast for an in-app receiver.
        if (data.hasKey("newFeedItems")) {
            Intent intent = new Intent("com.istudio.mediatoolkitmobile.FEED_NOTIFY");
            intent.putExtra("message", "You have new mentions");
            context.sendBroadcast(intent);
        } else if (!data.hasKey("limitExceeded")) {
            boolean isKeyword = data.getKeyword() != null;

            SourceFeed.FeedType feedType = isKeyword ?
                    SourceFeed.FeedType.keyword :
                    SourceFeed.FeedType.group;

            Long groupId = data.getGroupId();
            Keyword keyword = data.getKeyword();
            Long keywordId = keyword != null ? keyword.getId() : null;

            Keyword keyword2 = data.getKeyword();
            String string = keyword2 != null ? keyword2.getName() : null;
            String title = string != null ? string : data.getGroup().getName();

            SourceFeed sf = new SourceFeed(feedType, groupId, keywordId, title, "43c0ab", false);

            Intent intent = MainActivity.intentFactory.newIntent(context, sf, data.getMention(), OrganizationMapperKt.toLight(data.getOrganization()));

            // The long mention id is truncated to its low 32 bits; for example, 4294967297 becomes
            // 1. Two notifications for the same mention share one PendingIntent, and the later one
            // updates its extras.
            int requestCode = (int) data.getMention().getId();

            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Keyword keyword3 = data.getKeyword();
            String keywordName = keyword3 != null ? keyword3.getName() : null;
            String title2 = keywordName != null ? keywordName : data.getGroup().getName();

            String message = data.getMessage();
            String text = data.getMention().getMention();

            Keyword keyword4 = data.getKeyword();
            String id = keyword4 != null ? String.valueOf(keyword4.getId()) : null;
            // This id string becomes the tag, so all mentions for one keyword or group gather
            // under one summary whose id is the string's hash.
            String id2 = id != null ? id : String.valueOf(data.getGroup().getId());

            ChannelType channelType = ChannelType.general;
            // A random id keeps each mention as its own notification instead of replacing the
            // previous one.
            int notificationId = Random.Default.nextInt();

            sendNotification(context, title2, message, text, id2, channelType, notificationId,
                    pendingIntent, data.getImage(), null, data.getData());
        } else {
            if (data.hasKey("limitExceeded")) {
                String title = data.getMessage();
                String message = data.getMessage();

                // Limit notices use request code 1 and notification id 1, so a newer notice
                // replaces the older one. The payload message fills both the text and the big
                // text, under a fixed heading.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context, 1,
                        new Intent(context, MainActivity.class),
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

                sendNotification(context, "Limit exceeded!", title, message, "limitex", ChannelType.general, 1, pendingIntent,
                        null, null, data.getData());
            }
        }

        String str = "Received: " + receivedText;
    }

    public static final void showUpdateNotification(Context context, Notification data) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.istudio.mediatoolkitmobile"));

        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated update notices reuse one
        // PendingIntent.
        PendingIntent pi = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        String str = context.getString(R.string.app_name);
        String title = data.getUpdateMessage();
        String message = data.getUpdateMessage();
        ChannelType channelType = ChannelType.general;
        int notificationId = MyFirebaseMessagingService.Companion.getNoValue();

        // The empty action list adds no buttons, the same as passing null.
        sendNotification(context, str, title, message, "updates", channelType, notificationId, pi,
                null, CollectionsKt.emptyList(), data.getData());
    }

    public static final void sendNotification(Context context, final String title,
                                              String text, String tagMessage,
                                              String tag, ChannelType channel,
                                              final int notificationId,
                                              PendingIntent pendingIntent, String imageUrl,
                                              List<? extends NotificationCompat.Action> actions,
                                              Map<String, String> notifData) {
        // The tag's hash is the id of the group summary. With no tag, 1 is used and no group is
        // set.
        final int hash = tag != null ? tag.hashCode() : 1;

        String str = "nId " + notificationId + ", " + hash + ", " + tag;

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id is the enum constant's name. On API 26 and later a channel with that id
        // must already exist, or the system drops the notification.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.name());

        builder.setSmallIcon(R.mipmap.ic_notification);
        builder.setContentTitle(title);
        builder.setContentText(text);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(tagMessage);
        style.setBigContentTitle(title);
        builder.setStyle(style);

        builder.setAutoCancel(true);

        builder.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        // The LED blinks in the accent colour, 2000 ms on and 2000 ms off, on devices that use
        // per-notification lights.
        builder.setLights(ContextCompat.getColor(context, R.color.colorAccent), 2000, 2000);
        // 0 is PRIORITY_DEFAULT.
        builder.setPriority(0);
        builder.setSound(defaultSoundUri);
        // Tap and dismiss both go through ProcessOpenNotificationService, so it receives notifData
        // either way. The caller's PendingIntent is not set on the builder directly.
        builder.setContentIntent(createServicePendingIntentWithIntent(context, pendingIntent, notificationId, notifData));
        builder.setDeleteIntent(createServicePendingIntent(context, notificationId, notifData));

        if (tag != null) {
            builder.setGroup(tag);
        }

        if (actions != null) {
            for (NotificationCompat.Action action : actions) {
                builder.addAction(action);
            }
        }

        // With an image, nothing is posted until Glide calls back. Both callbacks post, so a
        // failed load still shows the notification, just without a large icon. Returning true
        // tells Glide the listener handled the result.
        if (imageUrl != null) {
            Resources r = context.getResources();

            // Converts 80 dp to pixels; for example, 80 dp is 240 px at a display density of 3.0.
            int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, r.getDisplayMetrics());

            RequestBuilder<Bitmap> glideRequest = Glide.with(context).asBitmap();
            glideRequest.load(imageUrl);
            glideRequest.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    updateNotification(builder, context, notificationId, hash);
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    builder.setLargeIcon(resource);
                    updateNotification(builder, context, notificationId, hash);
                    return true;
                }
            });

            // submit loads off the calling thread. Its future is not kept, so the result arrives
            // only through the listener, which posts the builder captured above.
            glideRequest.submit(imageSize, imageSize);

        } else {
            notifyBoth(builder, context, notificationId, hash);
        }

    }

}
