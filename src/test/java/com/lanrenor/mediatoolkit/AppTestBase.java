package com.lanrenor.mediatoolkit;

import app.di.component.AppComponent;
import app.di.module.RetrofitModule;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import standin.StandInApiServer;

/**
 * Runs the app (App.onCreate as Android starts it) against the stand-in API server, which holds
 * one user with an organization, a group with two keywords, and their mentions of the last hours.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInApiServer server;
    protected static JsonObject user;
    protected static long orgId;
    protected static JsonObject group;
    protected static JsonObject keyword;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StandInApiServer();
        user = server.addUser("Jane Doe", "jane@example.org", "secret12");
        orgId = server.addOrganization(user, "Acme", 10, 5, 1000).get("id").getAsLong();
        group = server.addGroup(orgId, "Brands", true);
        keyword = server.addKeyword(group, "acme");
        JsonObject other = server.addKeyword(group, "rival");
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 5; i++) {
            server.addMention(keyword, "Acme news " + i, "acme text " + i, "web", now - (5 - i) * 3600L);
        }
        server.addMention(other, "Rival news", "rival text", "twitter", now - 6 * 3600L);
        server.addCategory(orgId, "Topics", "price", "quality");
        server.languages.addProperty("en", "English");
        server.locations.addProperty("hr", "Croatia");
        System.setProperty(RetrofitModule.BASE_URL_SETTING, server.start());
    }

    /** I/O and main-thread work runs at once on the test's thread; timers keep their own, whatever an earlier test set. */
    @Before
    public void runRxInline() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.stop();
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    protected static AppComponent component() {
        return app().getComponent();
    }

    /** Signs the session in as the user, as log-in leaves it. */
    protected static void signIn() {
        String token = "token-" + user.get("id").getAsLong();
        server.tokens.put(token, user.get("email").getAsString());
        component().provideSharedPreferences().saveToken(token);
        component().provideSharedPreferences().setLoggedIn(true, user.get("id").getAsLong());
    }

    /** Signs in as log-in does: the token, the profile and the first organization are stored. */
    protected static void signInWithProfile() {
        signIn();
        app.session.SessionStore session = component().provideSharedPreferences();
        com.lanrenor.common.data.retrofit.MediaToolkitApi api = component().provideRetrofitService();
        session.saveLogin(api.getMe().blockingFirst().getData(), session.getToken());
        session.saveOrganization(api.getOrganization(orgId).blockingFirst().getData());
    }

    /** The class name of the activity the given one started last, or null. */
    protected static String nextStarted(android.app.Activity activity) {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The row of a laid-out group list whose group name starts with the given text, or null. */
    protected static android.view.View groupRow(androidx.recyclerview.widget.RecyclerView groups, String name) {
        for (int i = 0; i < groups.getChildCount(); i++) {
            android.widget.TextView group = groups.getChildAt(i).findViewById(ViewIds.groupTV);
            if (group != null && group.getText().toString().startsWith(name)) {
                return groups.getChildAt(i);
            }
        }
        return null;
    }

    /** Measures and lays out a list on a large screen, so its rows exist as child views. */
    protected static androidx.recyclerview.widget.RecyclerView laidOut(androidx.recyclerview.widget.RecyclerView list) {
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, exactly), android.view.View.MeasureSpec.makeMeasureSpec(4000, exactly));
        list.layout(0, 0, 1000, 4000);
        return list;
    }
}
