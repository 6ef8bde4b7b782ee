/*
 * Robolectric checks of the query list's delete action and of the separate filter screens a query
 * uses: sentiment, influence score range, languages and refine search. Each filter screen is built
 * from a fresh KeywordCreate and driven through its widgets. It is then saved through
 * onOptionsItemSelected, or through a back press for refine search, and its result intent is
 * decoded with the screen's own companion helper. Each test runs after signedIn.
 */
package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.KeywordCreate;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;
import com.lanrenor.mediatoolkit.querylist.QueryListActivity;
import com.lanrenor.mediatoolkit.querysetup.allowedsentiment.AllowedSentimentActivity;
import com.lanrenor.mediatoolkit.querysetup.influencescore.InfluenceScoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import com.appyvet.materialrangebar.RangeBar;

import kotlin.Pair;

/** The query list's delete, and the sentiment and influence filters of a query. */
public class QueryToolsTest extends AppTestBase {

    @Before
    public void signedIn() {
        signInWithProfile();
    }

    @Test
    public void aKeywordIsDeletedFromTheQueryList() {
        // The test expects this new keyword to be the last row of the group's keyword list.
        com.google.gson.JsonObject doomed = server.addKeyword(group, "obsolete");
        QueryListActivity queries = Robolectric.buildActivity(QueryListActivity.class,
                QueryListActivity.Companion.createIntent(app(), new SourceFeed())).setup().get();
        RecyclerView groups = laidOut((RecyclerView) queries.findViewById(R.id.groupsRV));
        View groupRow = null;
        // Keeps the last laid-out row that holds a nested keyword list. groupRow stays null when
        // none does.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (groups.getChildAt(i).findViewById(ViewIds.keywordsRV) != null) {
                groupRow = groups.getChildAt(i);
            }
        }
        groupRow.findViewById(ViewIds.expandArrowIV).performClick();
        RecyclerView keywords = laidOut((RecyclerView) groupRow.findViewById(ViewIds.keywordsRV));
        // The overflow button of the last keyword row opens its popup. The index comes from the
        // adapter's count, so every keyword row must be laid out as a child.
        keywords.getChildAt(keywords.getAdapter().getItemCount() - 1).findViewById(ViewIds.keywordMoreIB).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's first item is taken to be delete, chosen by position rather than by id.
        menu.getMenu().performIdentifierAction(menu.getMenu().getItem(0).getItemId(), 0);

        // The deleted id must no longer appear among the group's keywords on the server.
        for (JsonElement keyword : group.getAsJsonArray("keywords")) {
            assertFalse(keyword.getAsJsonObject().get("id").getAsLong() == doomed.get("id").getAsLong());
        }
    }

    @Test
    public void allowedSentimentReturnsTheCheckedOnes() {
        // Unchecking two boxes must leave exactly positive and neutral in the result, so a fresh
        // KeywordCreate starts with those checked.
        AllowedSentimentActivity sentiment = Robolectric.buildActivity(AllowedSentimentActivity.class,
                AllowedSentimentActivity.Companion.createIntent(app(), new KeywordCreate())).setup().get();
        ((CheckBox) sentiment.findViewById(ViewIds.negative)).setChecked(false);
        ((CheckBox) sentiment.findViewById(ViewIds.undefined)).setChecked(false);
        sentiment.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        List<Keyword.AllowedSentiment> allowed = AllowedSentimentActivity.Companion.parseResult(shadowOf(sentiment).getResultIntent());
        assertEquals(2, allowed.size());
        assertTrue(allowed.contains(Keyword.AllowedSentiment.positive));
        assertTrue(allowed.contains(Keyword.AllowedSentiment.neutral));
    }

    @Test
    public void influenceScoreReturnsThePinnedRange() {
        InfluenceScoreActivity influence = Robolectric.buildActivity(InfluenceScoreActivity.class,
                InfluenceScoreActivity.Companion.newIntent(app(), new KeywordCreate())).setup().get();
        ((RangeBar) influence.findViewById(ViewIds.influenceScoreRangeBar)).setRangePinsByIndices(3, 8);
        influence.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        Pair<Integer, Integer> range = InfluenceScoreActivity.Companion.parseScoreRange(shadowOf(influence).getResultIntent());
        assertEquals(3, (int) range.getFirst());
        assertEquals(8, (int) range.getSecond());
    }

    @Test
    public void languagesFilterTakesAPickedLanguage() throws InterruptedException {
        com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterActivity filter = Robolectric.buildActivity(
                com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterActivity.class,
                com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterActivity.companion.newIntent(app(),
                        com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterActivity.Companion.FilterType.Languages,
                        new KeywordCreate())).setup().get();
        // The specifics button shows the autocomplete field. Its adapter is filtered directly with
        // the text rather than by typing.
        filter.findViewById(ViewIds.specificsBtn).performClick();
        android.widget.AutoCompleteTextView input = filter.findViewById(ViewIds.specificsAC);
        android.widget.ListAdapter suggestions = input.getAdapter();
        ((android.widget.Filterable) suggestions).getFilter().filter("Eng");
        // Filtering runs asynchronously. The loop sleeps 50 ms and drains the main looper up to 50
        // times, until exactly one suggestion remains at position 0.
        for (int tries = 0; tries < 50 && suggestions.getCount() != 1; tries++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Building that suggestion's row with the field's parent and clicking it picks the
        // language.
        suggestions.getView(0, null, (android.view.ViewGroup) input.getParent()).performClick();
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        List<com.lanrenor.mediatoolkit.model.Language> chosen =
                com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterActivity.companion.getLanguageSpecifics(shadowOf(filter).getResultIntent());
        assertEquals(1, chosen.size());
        assertEquals("English", chosen.get(0).getLanguageName());
    }

    @Test
    public void refineSearchIncludesATypedWordButNotAnExcludedOne() {
        // The include page opens with "cheap" in the third list. Per the expected result, a word
        // in that list may not also be included.
        com.lanrenor.mediatoolkit.querysetup.refinesearch.RefineSearchActivity refine = Robolectric.buildActivity(
                com.lanrenor.mediatoolkit.querysetup.refinesearch.RefineSearchActivity.class,
                com.lanrenor.mediatoolkit.querysetup.refinesearch.RefineSearchActivity.companion.createIntent(app(),
                        new java.util.ArrayList<>(java.util.Collections.singletonList("acme")), new java.util.ArrayList<>(),
                        new java.util.ArrayList<>(java.util.Collections.singletonList("cheap")),
                        com.lanrenor.mediatoolkit.querysetup.refinesearch.RefineSearchActivity.Companion.RefineFragments.Include)).setup().get();
        // Idling lets the include page attach before its token view is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.lanrenor.mediatoolkit.customview.KeywordCompletionTokenView include = refine.findViewById(ViewIds.phraseCompletionTokenView);
        include.setText("price");
        // The done action commits each typed word as a token. "price" is accepted, "cheap" must be
        // refused, and only "price" is left.
        include.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        include.setText("cheap");
        include.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Here the back press is what sets the result intent, rather than a save item.
        refine.onBackPressed();
        List<String> included = com.lanrenor.mediatoolkit.querysetup.refinesearch.RefineSearchActivity.companion.getIncludedFromIntent(shadowOf(refine).getResultIntent());
        assertEquals(java.util.Collections.singletonList("price"), included);
    }
}
