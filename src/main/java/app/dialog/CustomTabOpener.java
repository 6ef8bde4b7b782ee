/*
 * Opens a web address in a Chrome Custom Tab. The tab's toolbar uses the app's primary colour, it
 * has a share menu item, and its URL bar hides on scroll.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.istudio.mediatoolkitmobile.R;

public final class CustomTabOpener {
    /**
     * One shared instance; the private constructor prevents any other.
     */
    public static final CustomTabOpener INSTANCE = new CustomTabOpener();

    private CustomTabOpener() {
    }

    public final void openUrl(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.addDefaultShareMenuItem();
        builder.enableUrlBarHiding();

        CustomTabsIntent customTabsIntent = builder.build();

        // If no activity can handle the tab intent, launchUrl throws, and this catch keeps the
        // exception from reaching the caller.
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            e.toString();
        }
    }
}
