package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.mentions.MentionsFragment;
import com.lanrenor.mediatoolkit.querylist.QueryListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The feed: its source picked from the query list, its mentions paged in. */
public class FeedTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void openFeed() {
        signInWithProfile();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void pickingAGroupInTheQueryListShowsItsMentions() {
        main.findViewById(R.id.sourceTV).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(QueryListActivity.class.getName(), pick.getComponent().getClassName());

        QueryListActivity queries = Robolectric.buildActivity(QueryListActivity.class, pick).setup().get();
        RecyclerView groups = laidOut((RecyclerView) queries.findViewById(R.id.groupsRV));
        View brands = null;
        for (int i = 0; i < groups.getChildCount(); i++) {
            TextView name = groups.getChildAt(i).findViewById(ViewIds.groupTV);
            if (name != null && name.getText().toString().startsWith("Brands")) {
                brands = groups.getChildAt(i);
            }
        }
        brands.performClick();
        assertTrue(queries.isFinishing());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(queries).getResultIntent());

        assertEquals("Brands", ((TextView) main.findViewById(R.id.sourceTV)).getText().toString());
        RecyclerView mentions = laidOut((RecyclerView) main.findViewById(R.id.mentionsRV));
        assertEquals(6, mentions.getAdapter().getItemCount());
        assertEquals("Acme news 4", ((TextView) mentions.getChildAt(0).findViewById(ViewIds.mentionTitleTV)).getText().toString());
        assertEquals(View.GONE, main.findViewById(ViewIds.noResultsView).getVisibility());
    }

    @Test
    public void analystModeSetsTheSentimentOfTheSelectedMentions() {
        app.session.SessionStore session = component().provideSharedPreferences();
        session.saveFeedSource(new com.lanrenor.mediatoolkit.model.api.SourceFeed(com.lanrenor.mediatoolkit.model.api.SourceFeed.FeedType.group,
                group.get("id").getAsLong(), null, "Brands", "43c0ab", false));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView mentions = laidOut((RecyclerView) main.findViewById(R.id.mentionsRV));
        mentions.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.analystModeOptions).getVisibility());
        main.findViewById(R.id.positiveIcon).performClick();
        long firstId = server.mentions.get(keyword.get("id").getAsLong()).get(4).getAsJsonObject().get("id").getAsLong();
        String sentiment = null;
        for (com.google.gson.JsonElement mention : server.mentions.get(keyword.get("id").getAsLong())) {
            if (mention.getAsJsonObject().get("id").getAsLong() == firstId) {
                sentiment = mention.getAsJsonObject().get("sentiment").getAsString();
            }
        }
        assertEquals("positive", sentiment.toLowerCase());
    }
}
