package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.login.LoginActivity;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.querylist.QueryListActivity;
import com.lanrenor.mediatoolkit.utils.AnimatedTextInputLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.di.module.RetrofitModule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts the app under Robolectric against the stand-in API server on this machine, as a user
 * would: the launcher screen, log in with the demo account, then the feed. Each screen reached is
 * printed with its texts. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static StandInApiServer server;

    /** The server and the base-URL setting come first: App.onCreate builds the API client from it. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInApiServer();
        com.google.gson.JsonObject user = server.addUser("Demo User", "demo@example.org", "demo1234");
        long orgId = server.addOrganization(user, "Demo", 10, 5, 1000).get("id").getAsLong();
        com.google.gson.JsonObject keyword = server.addKeyword(server.addGroup(orgId, "News", true), "demo");
        server.addMention(keyword, "Demo in the news", "demo text", "web", System.currentTimeMillis() / 1000);
        System.setProperty(RetrofitModule.BASE_URL_SETTING, server.start());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void start() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intro = shadowOf(launcher).getNextStartedActivity();
        print(Robolectric.buildActivity(com.lanrenor.mediatoolkit.intro.IntroActivity.class, intro).setup().get());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((AnimatedTextInputLayout) login.findViewById(ViewIds.emailInput)).getEditText().setText("demo@example.org");
        ((AnimatedTextInputLayout) login.findViewById(ViewIds.passwordInput)).getEditText().setText("demo1234");
        print(login);
        login.findViewById(ViewIds.loginButton).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        print(main);
        // No source is chosen yet, so the feed opens the query list, where the user picks the group.
        Intent pick = shadowOf(main).getNextStartedActivity();
        QueryListActivity queries = Robolectric.buildActivity(QueryListActivity.class, pick).setup().get();
        RecyclerView groups = queries.findViewById(com.istudio.mediatoolkitmobile.R.id.groupsRV);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1000, 2000);
        print(queries);
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (groups.getChildAt(i).findViewById(ViewIds.groupTV) != null) {
                groups.getChildAt(i).performClick();
                break;
            }
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(queries).getResultIntent());
        RecyclerView mentions = main.findViewById(com.istudio.mediatoolkitmobile.R.id.mentionsRV);
        mentions.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        mentions.layout(0, 0, 1000, 2000);
        print(main);
    }
}
