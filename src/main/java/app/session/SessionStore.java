/*
 * Keeps the login session in a private SharedPreferences file: the token, user, organization, feed
 * source and options, and various flags. Objects are stored as Gson JSON strings and read back
 * with defaults when their key is absent. saveLogin and logout each bundle several writes. When
 * the Intercom build feature is on, the user id, hash, organization and logout are also passed to
 * the Intercom client. Every write uses apply, which updates memory at once and writes to disk
 * asynchronously.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.GsonHolder;

import com.lanrenor.mediatoolkit.BuildFeatures;
import com.lanrenor.mediatoolkit.model.FeedOptions;
import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;
import com.lanrenor.mediatoolkit.utils.TimeRangesUtil;

import io.intercom.android.sdk.Company;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

public final class SessionStore implements SessionRepository {

    private final Context context;
    private final SharedPreferences prefs;

    public SessionStore(Context context) {
        this.context = context;
        // Instances opened with this name share the same in-process preferences, so separate
        // SessionStore objects see each other's writes.
        this.prefs = context.getSharedPreferences("sessionPreferences", Context.MODE_PRIVATE);
    }

    public void saveToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    public void saveUser(@NonNull User value) {
        // Stored as JSON and parsed back by getUser, so User's fields must stay serializable by
        // Gson.
        prefs.edit().putString("user_data", GsonHolder.INSTANCE.getGson().toJson(value)).apply();

        if (BuildFeatures.FEATURE_INTERCOM) {
            // Intercom identifies the user by the numeric id converted to a string.
            Intercom.client().registerIdentifiedUser(new Registration().withUserId(String.valueOf(value.getId())));
        }
    }

    public void saveUserHmac(@Nullable String hmac) {
        prefs.edit().putString("user_hmac", hmac).apply();

        if (BuildFeatures.FEATURE_INTERCOM) {
            Intercom.client().setUserHash(hmac);
        }
    }

    @Override
    public boolean isLoggedIn() {
        return prefs.getBoolean("isLoggedInNewApi", false);
    }

    public boolean wasPermissionAsked(@NonNull String permission) {
        // Only the key's presence is checked; setPermissionAsked always writes true.
        return prefs.contains("PERMISSION_ASKED_" + permission);
    }

    public SourceFeed getFeedSource() {
        SourceFeed sf;
        if (prefs.contains("feed_source")) {
            // If the stored string is not valid JSON for SourceFeed, Gson throws instead of
            // returning the default.
            sf = GsonHolder.INSTANCE.getGson().fromJson(prefs.getString("feed_source", "{}"), SourceFeed.class);
        } else {
            sf = new SourceFeed();
        }

        return sf;
    }

    public Organization getCurrentOrganization() {
        Organization o;
        if (prefs.contains("current_organization")) {
            o = GsonHolder.INSTANCE.getGson().fromJson(prefs.getString("current_organization", "{}"), Organization.class);
        } else {
            o = new Organization(0, null, 0, 0, null, 31, null);
        }

        return o;
    }

    public FeedOptions getFeedOptions() {
        FeedOptions fo;
        if (prefs.contains("feed_options_data")) {
            fo = GsonHolder.INSTANCE.getGson().fromJson(prefs.getString("feed_options_data", "{}"), FeedOptions.class);
        } else {
            // With nothing stored, the defaults are the last-30-days range looked up through
            // context, time sort, "all", two false flags and an empty string.
            fo = new FeedOptions(
                    TimeRangesUtil.INSTANCE.findTimeRange(context, TimeRangesUtil.TimeRangeType.Last30Days),
                    FeedOptions.SortOrder.Time, "all", false, false, "");
        }

        return fo;
    }

    public String getFirebaseToken() {
        // Returns "" when no token has been saved.
        return prefs.getString("firebase_token", "") != null ?
                prefs.getString("firebase_token", "") != null ? prefs.getString("firebase_token", "") :
                        "" :
                "";
    }

    public boolean supportsReports() {
        // Reports are treated as supported until setSupportsReports stores a value.
        return prefs.getBoolean("supports_reports", true);
    }

    public String getToken() {
        return prefs.getString("token", "") != null ?
                prefs.getString("token", "") != null ? prefs.getString("token", "") :
                        "" :
                "";
    }

    public User getUser() {
        User u;
        if (prefs.contains("user_data")) {
            u = GsonHolder.INSTANCE.getGson().fromJson(prefs.getString("user_data", "{}"), User.class);
        } else {
            u = new User();
        }

        return u;
    }

    @Nullable
    public String getUserHmac() {
        return prefs.getString("user_hmac", null);
    }

    public long getUserId() {
        // 0 is both the default and the value setLoggedIn(false, 0) writes on logout.
        return prefs.getLong("id", 0);
    }

    public boolean isFirebaseSent() {
        return prefs.getBoolean("firebase_sent", false);
    }

    public boolean areTipsShown(@NonNull String tipSet) {
        // The key is the tip set name plus a suffix; for example, "feed" reads "feed_tips_shown".
        return prefs.getBoolean(tipSet + "_tips_shown", false);
    }

    public void saveLogin(@NonNull User user, @NonNull String accessToken) {
        // Three separate applies run in order: the user, then the login flag with the id, then the
        // token.
        saveUser(user);

        setLoggedIn(true, user.getId());
        saveToken(accessToken);
    }

    public void logout() {
        // The individual resets run first, which also performs the Intercom logout and clears its
        // hash. Then clear() removes every key, including the values just written.
        saveUser(new User());
        if (BuildFeatures.FEATURE_INTERCOM) {
            Intercom.client().logout();
        }
        saveUserHmac(null);
        setLoggedIn(false, 0);
        setFirebaseSent(false);
        saveToken("");

        prefs.edit().clear().apply();
    }

    public void clearNotification(long id) {
        // Blanks the stored text for that id instead of removing its key.
        prefs.edit().putString("notif_text_" + id, "").apply();
    }

    public void saveFeedSource(@NonNull SourceFeed value) {
        prefs.edit().putString("feed_source", GsonHolder.INSTANCE.getGson().toJson(value)).apply();
    }

    public void saveOrganization(@NonNull Organization value) {
        prefs.edit().putString("current_organization", GsonHolder.INSTANCE.getGson().toJson(value)).apply();

        if (BuildFeatures.FEATURE_INTERCOM) {
            Company company = new Company.Builder()
                    .withName(value.getName())
                    .withCompanyId(String.valueOf(value.getId()))
                    .build();

            UserAttributes userAttributes = new UserAttributes.Builder().withCompany(company).build();
            Intercom.client().updateUser(userAttributes);
        }
    }

    public void saveFeedOptions(@NonNull FeedOptions value) {
        prefs.edit().putString("feed_options_data", GsonHolder.INSTANCE.getGson().toJson(value)).apply();
    }

    public void saveFirebaseToken(@NonNull String token) {
        prefs.edit().putString("firebase_token", token).apply();
    }

    public void setFirebaseSent(boolean firebaseSent) {
        prefs.edit().putBoolean("firebase_sent", firebaseSent).apply();
    }

    public void setLoggedIn(boolean isLoggedIn, long userId) {
        prefs.edit().putBoolean("isLoggedInNewApi", isLoggedIn).putLong("id", userId).apply();
    }

    public void setSupportsReports(boolean supportsReports) {
        prefs.edit().putBoolean("supports_reports", supportsReports).apply();
    }

    public void saveNotificationNumber(int number, long notificationGroupId) {
        // One key per group; for example, group 7 writes "notif_number_7".
        prefs.edit().putInt("notif_number_" + notificationGroupId, number).apply();
    }

    public void setPermissionAsked(@NonNull String permission) {
        prefs.edit().putBoolean("PERMISSION_ASKED_" + permission, true).apply();
    }

    public void setTipsShown(@NonNull String tipSet, boolean shown) {
        prefs.edit().putBoolean(tipSet + "_tips_shown", shown).apply();
    }

    public void saveGroupSelection(int index, long groupId) {
        // One key per index; for example, index 2 writes "group_selection_2".
        prefs.edit().putLong("group_selection_" + index, groupId).apply();
    }

    public void saveGroupId(long groupId) {
        prefs.edit().putLong("group_id", groupId).apply();
    }
}
