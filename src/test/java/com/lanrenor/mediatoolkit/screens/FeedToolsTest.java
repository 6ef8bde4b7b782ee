/*
 * Runs each tool screen on its own, built from the intent its companion createIntent makes, and
 * reads the answer back through the same class's intent parser, so the pair of intent builder and
 * result parser is checked together. Export differs: it is judged by what reaches the test server
 * and by its result code. Every test starts signed in with the profile.
 */
package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsActivity;
import com.lanrenor.mediatoolkit.customview.ContactsCompletionTokenView;
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsActivity;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsActivity;
import com.lanrenor.mediatoolkit.model.Category;
import com.lanrenor.mediatoolkit.model.Contact;
import com.lanrenor.mediatoolkit.model.FeedOptions;
import com.lanrenor.mediatoolkit.model.Mention;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The screens the feed and the reports open: options, analyst tags, export, report sources. */
public class FeedToolsTest extends AppTestBase {

    @Before
    public void signedIn() {
        signInWithProfile();
    }

    @Test
    public void feedOptionsReturnTheChosenSortAndImages() {
        // Starts from default FeedOptions, so the two controls flipped here are what make reach
        // sorting and images come back set.
        FeedOptionsActivity options = Robolectric.buildActivity(FeedOptionsActivity.class,
                FeedOptionsActivity.Companion.createIntent(app(), new FeedOptions())).setup().get();
        ((RadioButton) options.findViewById(ViewIds.sortByReachBtn)).setChecked(true);
        ((CheckBox) options.findViewById(ViewIds.showImagesCheckBox)).setChecked(true);
        // Apply writes the chosen options into the result intent that the parser below reads.
        options.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        FeedOptions chosen = FeedOptionsActivity.Companion.getFeedOptionsFromIntent(shadowOf(options).getResultIntent());
        assertEquals(FeedOptions.SortOrder.Reach, chosen.getSortBy());
        assertTrue(chosen.getShowImages());
    }

    @Test
    public void analystTagsAreFilteredCountedAndReturned() {
        AnalystModeTagsActivity tags = Robolectric.buildActivity(AnalystModeTagsActivity.class,
                AnalystModeTagsActivity.Companion.createIntent(app(), Collections.emptyList())).setup().get();
        ((EditText) tags.findViewById(R.id.searchET)).setText("qual");
        // Typing qual filters the tags; the matching tag is looked for in the first category's
        // row.
        RecyclerView categories = laidOut(tags.findViewById(R.id.categoriesRV));
        RecyclerView tagRows = laidOut(categories.getChildAt(0).findViewById(R.id.tagsRV));
        View quality = null;
        // Filtered-out tags can still be child rows, so the loop keeps the last row that is both
        // visible and sized, and the test expects that to be quality.
        for (int i = 0; i < tagRows.getChildCount(); i++) {
            if (tagRows.getChildAt(i).getVisibility() == View.VISIBLE && tagRows.getChildAt(i).getHeight() > 0) {
                quality = tagRows.getChildAt(i);
            }
        }
        // Throws if no row matched, since quality stays null.
        quality.performClick();
        // The counter text must equal the n_selected string formatted with 1.
        assertEquals(tags.getString(R.string.n_selected, 1), ((TextView) tags.findViewById(R.id.selectedCountTxt)).getText().toString());
        tags.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        List<Category.Tag> chosen = AnalystModeTagsActivity.Companion.parseSelectedTags(shadowOf(tags).getResultIntent());
        assertEquals(1, chosen.size());
        assertEquals("quality", chosen.get(0).getName());
    }

    @Test
    public void exportSendsTheSelectedMentionsToTheAddresses() {
        // The keyword's first stored mention, read with the app's Gson into the model the export
        // screen takes.
        JsonObject first = server.mentions.get(keyword.get("id").getAsLong()).get(0).getAsJsonObject();
        Mention mention = app.dialog.GsonHolder.INSTANCE.getGson().fromJson(first, Mention.class);
        // A keyword feed under the fixture's group, naming the keyword by its id.
        SourceFeed feed = new SourceFeed(SourceFeed.FeedType.keyword, group.get("id").getAsLong(), keyword.get("id").getAsLong(), "acme", "43c0ab", false);
        Intent intent = ExportMentionsActivity.ExportLauncher.createIntent(app(), new ArrayList<>(Collections.singletonList(mention)), new ArrayList<>(Collections.singletonList(feed)));
        ExportMentionsActivity export = Robolectric.buildActivity(ExportMentionsActivity.class, intent).setup().get();
        ((ContactsCompletionTokenView) export.findViewById(ViewIds.contactCompletion)).addObject(new Contact(-1, "Bob", "bob@example.org"));
        // Idles so the token view's change is processed before apply reads the recipients.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        export.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        // Exactly one digest reaches the server, and it names the added address.
        assertEquals(1, server.sentDigests.size());
        assertTrue(server.sentDigests.get(0).toString().contains("bob@example.org"));
        assertEquals(Activity.RESULT_OK, shadowOf(export).getResultCode());
    }

    @Test
    public void reportSourcePickerReturnsTheCheckedGroup() {
        SelectReportSourceActivity picker = Robolectric.buildActivity(SelectReportSourceActivity.class,
                SelectReportSourceActivity.Companion.createIntent(app(), new ArrayList<>())).setup().get();
        RecyclerView groups = laidOut(picker.findViewById(R.id.groupsRV));
        // Ticks every visible group checkbox; rows without one, where findViewById gives null, are
        // skipped.
        for (int i = 0; i < groups.getChildCount(); i++) {
            CheckBox box = groups.getChildAt(i).findViewById(ViewIds.groupCB);
            if (box != null && box.getVisibility() == View.VISIBLE) {
                box.performClick();
            }
        }
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        List<SourceFeed> chosen = SelectReportSourceActivity.Companion.getSelectedSources(shadowOf(picker).getResultIntent());
        // One source is expected back, so only one checkable group may be shown.
        assertEquals(1, chosen.size());
        // getGroupId is boxed; the cast makes assertEquals compare two longs.
        assertEquals(group.get("id").getAsLong(), (long) chosen.get(0).getGroupId());
    }
}
