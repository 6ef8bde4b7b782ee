/*
 * Drives the feed screen end to end against the test server: each test signs in, builds
 * MainActivity, acts through clicks, menu actions and activity results, and then checks rows of
 * the mentions list or the server's stored data. Screens started from the feed are not run by the
 * framework here; the test reads the started intent, builds the target activity from it, and hands
 * that activity's result intent back to main with receiveResult. openBrands rebuilds main on the
 * saved Brands group feed and serves as the reload step, while titles reads the titles of the rows
 * currently laid out.
 */
package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.istudio.mediatoolkitmobile.R;
import com.google.gson.JsonElement;
import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsActivity;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsActivity;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.mentions.MentionsFragment;
import com.lanrenor.mediatoolkit.model.Category;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;
import com.lanrenor.mediatoolkit.querylist.QueryListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** The feed: its source picked from the query list, its mentions paged in. */
public class FeedTest extends AppTestBase {

    /**
     * Reassigned by openBrands, so after a reload it refers to the newly built activity, not the
     * one built in openFeed.
     */
    private MainActivity main;

    @Before
    public void openFeed() {
        // Runs first, so main is built with a signed-in session.
        signInWithProfile();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void pickingAGroupInTheQueryListShowsItsMentions() {
        // Tapping the source label starts the query list for a result instead of switching the
        // feed in place.
        main.findViewById(R.id.sourceTV).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(QueryListActivity.class.getName(), pick.getComponent().getClassName());

        // Built from the very intent main started, so the query list sees the same extras.
        QueryListActivity queries = Robolectric.buildActivity(QueryListActivity.class, pick).setup().get();
        RecyclerView groups = laidOut((RecyclerView) queries.findViewById(R.id.groupsRV));
        groupRow(groups, "Brands").performClick();
        // Picking a group finishes the query list; its result intent is then delivered to main by
        // hand, as the framework would do on return.
        assertTrue(queries.isFinishing());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(queries).getResultIntent());

        assertEquals("Brands", ((TextView) main.findViewById(R.id.sourceTV)).getText().toString());
        // laidOut is needed before getChildAt, since a RecyclerView has row child views only after
        // a layout pass.
        RecyclerView mentions = laidOut((RecyclerView) main.findViewById(R.id.mentionsRV));
        // Brands is expected to hold six mentions, with Acme news 4 on top and no empty-state view
        // shown.
        assertEquals(6, mentions.getAdapter().getItemCount());
        assertEquals("Acme news 4", ((TextView) mentions.getChildAt(0).findViewById(ViewIds.mentionTitleTV)).getText().toString());
        assertEquals(View.GONE, main.findViewById(ViewIds.noResultsView).getVisibility());
    }

    @Test
    public void aKeywordAfterACapitalDottedIIsHighlightedWhereItStands() {
        // The mention is stamped with the current time in seconds, and the test expects it in row
        // 0. Lowercasing İ gives two chars (i plus a combining dot), so in a lowercased copy of
        // the 10-char title acme starts at 7 instead of 6; the check below requires the span to
        // cover offsets 6 to 10 of the title as shown.
        JsonElement added = server.addMention(keyword, "İzmir acme", "text", "web", System.currentTimeMillis() / 1000);
        TextView title = openBrands().getChildAt(0).findViewById(ViewIds.mentionTitleTV);
        // Takes the added mention off the server list again once the title view is held, leaving
        // the keyword's stored mentions as before.
        server.mentions.get(keyword.get("id").getAsLong()).remove(added);
        android.text.Spanned text = (android.text.Spanned) title.getText();
        // The first CharacterStyle span on the title is taken as the keyword highlight.
        Object span = text.getSpans(0, text.length(), android.text.style.CharacterStyle.class)[0];
        assertEquals("acme", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
    }

    /** Main opened anew on the feed of the Brands group, its rows laid out. */
    private RecyclerView openBrands() {
        // Saving the feed source before building main makes the new main open on this group
        // without a pick from the query list.
        component().provideSharedPreferences().saveFeedSource(new SourceFeed(SourceFeed.FeedType.group,
                group.get("id").getAsLong(), null, "Brands", "43c0ab", false));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return laidOut((RecyclerView) main.findViewById(R.id.mentionsRV));
    }

    /**
     * Only rows attached as child views are read, so the list holds what is laid out on screen,
     * not every adapter item.
     */
    private List<String> titles() {
        // Idles the main looper first so that reloads posted after a delivered result reach the
        // adapter.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView mentions = laidOut((RecyclerView) main.findViewById(R.id.mentionsRV));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mentions.getChildCount(); i++) {
            titles.add(((TextView) mentions.getChildAt(i).findViewById(ViewIds.mentionTitleTV)).getText().toString());
        }
        return titles;
    }

    /** Opens the feed options from the feed's toolbar, waits for its source types, makes the choice and applies it. */
    private void applyFeedOptions(Consumer<FeedOptionsActivity> choice) throws InterruptedException {
        ((Toolbar) main.findViewById(R.id.mentionsToolbar)).getMenu().performIdentifierAction(R.id.action_filter, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        FeedOptionsActivity options = Robolectric.buildActivity(FeedOptionsActivity.class, intent).setup().get();
        RecyclerView types = options.findViewById(ViewIds.sourcesRadioBtnsRV);
        // Source types load asynchronously. This polls up to 100 times at 20 ms, about two
        // seconds, idling the main looper so posted results land, and stops once the adapter has
        // items; the choice runs after the wait either way.
        for (int tries = 0; tries < 100 && types.getAdapter().getItemCount() == 0; tries++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        choice.accept(options);
        // Apply puts the options into the result intent, which is then passed back to main as the
        // answer to the intent it started.
        options.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(options).getResultIntent());
    }

    @Test
    public void feedOptionsSortByReachThenPickASourceType() throws InterruptedException {
        openBrands();
        // Deselect-all stays hidden while no mention is selected.
        assertFalse(((Toolbar) main.findViewById(R.id.mentionsToolbar)).getMenu().findItem(R.id.action_deselect_all).isVisible());
        // Gives the keyword's second stored mention a reach of 500 so sorting by reach has a
        // distinct leader, which the assertion below expects to be Acme news 1; this change is not
        // undone.
        server.mentions.get(keyword.get("id").getAsLong()).get(1).getAsJsonObject().addProperty("reach", 500);
        applyFeedOptions(options -> ((RadioButton) options.findViewById(ViewIds.sortByReachBtn)).setChecked(true));
        assertEquals("Acme news 1", titles().get(0));

        applyFeedOptions(options -> {
            RecyclerView types = laidOut(options.findViewById(ViewIds.sourcesRadioBtnsRV));
            for (int i = 0; i < types.getChildCount(); i++) {
                // Each source-type row holds a label in child 0 and a count in child 1; Twitter is
                // expected to offer exactly one mention before it is picked.
                ViewGroup row = types.getChildAt(i).findViewById(ViewIds.feedOptionsRadioButton);
                if (((TextView) row.getChildAt(0)).getText().toString().equals("Twitter")) {
                    assertEquals("1", ((TextView) row.getChildAt(1)).getText().toString());
                    types.getChildAt(i).performClick();
                }
            }
        });
        // Picking Twitter leaves only that one mention in the feed.
        assertEquals(Collections.singletonList("Rival news"), titles());
    }

    @Test
    public void aMentionSwipedAsIrrelevantStaysGoneAfterAReload() {
        RecyclerView mentions = openBrands();
        MentionsFragment feed = (MentionsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Calls the fragment's move handler directly on row 0 instead of simulating a drag; the
        // row leaves the adapter, six becoming five.
        feed.onItemMoved(mentions.getChildViewHolder(mentions.getChildAt(0)), 0, 0);
        assertEquals(5, mentions.getAdapter().getItemCount());
        // A fresh main loads from the server, so the mention stays out only if the irrelevant mark
        // was stored there.
        openBrands();
        assertFalse(titles().contains("Acme news 4"));
        assertEquals(5, titles().size());
        // The swiped mention is the fifth stored one; dropping its irrelevant property restores it
        // for later reads of the server.
        server.mentions.get(keyword.get("id").getAsLong()).get(4).getAsJsonObject().remove("irrelevant");
    }

    @Test
    public void aTagSetInAnalystModeIsOnTheMentionAfterAReload() {
        RecyclerView mentions = openBrands();
        // A long press selects the row and opens analyst mode; the overlay's close control then
        // starts the tag picker.
        mentions.getChildAt(0).performLongClick();
        main.findViewById(R.id.closeOverlay).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(AnalystModeTagsActivity.class.getName(), pick.getComponent().getClassName());
        // Second tag of the organization's first category, turned into the app's Tag type with the
        // app's own Gson so field names match.
        JsonElement quality = server.categories.get(orgId).get(0).getAsJsonObject().getAsJsonArray("tags").get(1);
        Category.Tag tag = app.dialog.GsonHolder.INSTANCE.getGson().fromJson(quality, Category.Tag.class);
        // The tag picker is not driven; a result made by its own createIntent is handed to main
        // instead.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, AnalystModeTagsActivity.Companion.createIntent(app(), Collections.singletonList(tag)));

        mentions = openBrands();
        // After a reload the row's tag list must show the one tag, which holds only if main sent
        // it to the server.
        RecyclerView tags = laidOut((RecyclerView) mentions.getChildAt(0).findViewById(ViewIds.mentionTagsRV));
        assertEquals(1, tags.getAdapter().getItemCount());
    }

    @Test
    public void analystModeSetsTheSentimentOfTheSelectedMentions() {
        RecyclerView mentions = openBrands();
        mentions.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.analystModeOptions).getVisibility());
        main.findViewById(R.id.positiveIcon).performClick();
        // The top row's mention is the fifth stored one; its id is read up front because the loop
        // below finds the mention by id.
        long firstId = server.mentions.get(keyword.get("id").getAsLong()).get(4).getAsJsonObject().get("id").getAsLong();
        String sentiment = null;
        for (com.google.gson.JsonElement mention : server.mentions.get(keyword.get("id").getAsLong())) {
            if (mention.getAsJsonObject().get("id").getAsLong() == firstId) {
                sentiment = mention.getAsJsonObject().get("sentiment").getAsString();
            }
        }
        // Compared lowercased, so any letter case passes; if no mention had the id, sentiment
        // stays null and this throws.
        assertEquals("positive", sentiment.toLowerCase());
    }
}
