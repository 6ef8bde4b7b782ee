/*
 * Opens the main screen's reports tab for a group feed and checks the totals shown and the
 * not-in-plan state. Setup replaces RxJava's computation scheduler with a TestScheduler, seeds two
 * recent mentions and stores a group SourceFeed, so the reports load for that group. openReports
 * clicks the tab, drains the main looper and then advances the scheduler, so delayed Rx work fires
 * at a known point.
 */
package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.customview.NumberChartView;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.mockwebserver.RecordedRequest;

/** The reports tab for the feed's group over the last 30 days. */
public class ReportsTest extends AppTestBase {

    /**
     * Handed to RxJava as its computation scheduler. Nothing scheduled there runs until
     * advanceTimeBy moves its clock.
     */
    private final TestScheduler timers = new TestScheduler();

    @Before
    public void groupWithRecentMentions() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        signInWithProfile();
        // Epoch seconds. The mentions are one hour and one day old, both inside the last 30 days.
        long now = System.currentTimeMillis() / 1000;
        // The two mentions are added only while the keyword holds fewer than eight, so repeated
        // setups against the same server don't keep raising the count.
        if (server.mentions.get(keyword.get("id").getAsLong()).size() < 8) {
            server.addMention(keyword, "Acme today", "acme launch", "twitter", now - 3600);
            server.addMention(keyword, "Acme yesterday", "acme price", "web", now - 86400);
        }
        // Stores a group feed for the group, so the main screen reports on it.
        component().provideSharedPreferences().saveFeedSource(new SourceFeed(SourceFeed.FeedType.group,
                group.get("id").getAsLong(), null, "Brands", "43c0ab", false));
    }

    private MainActivity openReports() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_reports).performClick();
        // Posted work runs first, then five seconds of test time fire any Rx timers. The order
        // matters because timers scheduled by that posted work only fire on the advance.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        timers.advanceTimeBy(5, TimeUnit.SECONDS);
        return main;
    }

    private static String figure(View chart) {
        // Child 1 of a NumberChartView is taken as the figure text, and child 2 as the change
        // against the previous period.
        return ((TextView) ((NumberChartView) chart).getChildAt(1)).getText().toString();
    }

    @Test
    public void reportsForTheGroupShowTotalsAgainstThePreviousPeriod() {
        int before = server.requests.size();
        MainActivity main = openReports();
        int reports = 0;
        // Counts only requests made while opening reports by slicing from the size taken before.
        // At least seven of them must hit a reports path.
        for (RecordedRequest request : server.requests.subList(before, server.requests.size())) {
            reports += request.getPath().contains("/reports") ? 1 : 0;
        }
        org.junit.Assert.assertTrue(reports >= 7);
        assertEquals("8", figure(main.findViewById(ViewIds.mentionsChart)));
        assertEquals("80", figure(main.findViewById(ViewIds.impressionsChart)));
        // nothing in the previous 30 days: no change rather than an infinite one
        assertEquals(String.format("%+.1f%%", 0f), ((TextView) ((NumberChartView) main.findViewById(ViewIds.mentionsChart)).getChildAt(2)).getText().toString());
    }

    @Test
    public void aPlanWithoutReportsShowsItsNotInPlanState() {
        // The organization is flagged as without reports, and the flag is removed again after the
        // check.
        server.organizations.get(orgId).addProperty("reports", false);
        MainActivity main = openReports();
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.notInPlanLayout).getVisibility());
        server.organizations.get(orgId).remove("reports");
    }
}
