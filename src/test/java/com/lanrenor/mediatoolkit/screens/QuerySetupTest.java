/*
 * Drives the query setup wizard under Robolectric against the fake server from the shared test
 * base. The tests cover a new query walked through the keyword, filters, sources and folder steps,
 * an existing query opened from the list's popup menu, then renamed and moved to another group,
 * and twitter profiles picked in the sources filter and carried back into the wizard. Every step
 * lookup goes through step, which drains the main looper first so the container shows the current
 * fragment. Results are checked on the server's group and keyword JSON and on the result intent
 * the setup activity sets.
 */
package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.customview.KeywordCompletionTokenView;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;
import com.lanrenor.mediatoolkit.querylist.QueryListActivity;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupActivity;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.ChooseFolderFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters.FiltersFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters.SetKeywordsFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters.SourcesFragment;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesIncludeExcludeFilterActivity;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceAutocompleteAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;

/** The query setup wizard, step by step, into a folder; a query edited from the query list; a profile picked for it. */
public class QuerySetupTest extends AppTestBase {

    /**
     * Runs before each test, so every activity below is built for a signed-in profile.
     */
    @Before
    public void signedIn() {
        signInWithProfile();
    }

    /**
     * Returns the fragment now in the wizard's container. Idling the main looper first lets posted
     * fragment transactions commit, so a lookup right after a click or an apply sees the new step
     * rather than the old one.
     */
    private static Fragment step(QuerySetupActivity setup) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return setup.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Presses the toolbar's apply item by calling onOptionsItemSelected directly with a fake menu
     * item, which moves the wizard one step on. It does not look at whether the real item is
     * enabled.
     */
    private static void apply(QuerySetupActivity setup) {
        MenuItem next = new RoboMenuItem(R.id.action_apply);
        setup.onOptionsItemSelected(next);
    }

    @Test
    public void createAQueryStepByStepIntoAFolder() {
        // A null query and the group's id open the wizard for a new query that is saved into that
        // group.
        QuerySetupActivity setup = Robolectric.buildActivity(QuerySetupActivity.class,
                QuerySetupActivity.createIntent(app(), null, group.get("id").getAsLong())).setup().get();
        // The first step offers a keywords-first path, and clicking it swaps in the keyword entry
        // step.
        step(setup).requireView().findViewById(R.id.keywordsFirstButton).performClick();
        assertTrue(step(setup) instanceof SetKeywordsFragment);

        KeywordCompletionTokenView phrases = step(setup).requireView().findViewById(ViewIds.phraseCompletionTokenView);
        // addObject adds the phrase as a token. The menu is then invalidated so the apply item is
        // rebuilt and its enabled state reflects the new token.
        phrases.addObject("acme launch");
        setup.invalidateOptionsMenu();
        assertTrue(shadowOf(setup).getOptionsMenu().findItem(R.id.action_apply).isEnabled());
        // Each apply below leaves the current step at its defaults: filters, then sources, then
        // the folder step.
        apply(setup);
        assertTrue(step(setup) instanceof FiltersFragment);
        apply(setup);
        assertTrue(step(setup) instanceof SourcesFragment);
        apply(setup);
        assertTrue(step(setup) instanceof ChooseFolderFragment);

        ((EditText) step(setup).requireView().findViewById(ViewIds.queryNameET)).setText("Launch");
        // Saving goes to the fake server, and the query is then looked up by name in the group's
        // keywords array.
        step(setup).requireView().findViewById(ViewIds.saveButton).performClick();

        // If no keyword carries the name, saved stays null and the check below throws.
        JsonObject saved = null;
        for (JsonElement keyword : group.getAsJsonArray("keywords")) {
            if (keyword.getAsJsonObject().get("name").getAsString().equals("Launch")) {
                saved = keyword.getAsJsonObject();
            }
        }
        // The phrase typed as a token must appear somewhere in the stored query.
        assertTrue(saved.toString().contains("acme launch"));
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        // The same query comes back through the result intent, parsed with the activity's own
        // helper as a caller would parse it.
        Keyword returned = QuerySetupActivity.parseKeyword(shadowOf(setup).getResultIntent());
        assertEquals("Launch", returned.getName());
    }

    /** Steps through the wizard, taking the keywords-first path where offered, to the folder step. */
    private static Fragment toFolderStep(QuerySetupActivity setup) {
        // Makes at most six moves and stops early once the folder step shows. A step that still
        // has the keywords-first button takes that path, and any other step is applied. getView is
        // checked first because requireView throws on a step without a view.
        for (int steps = 0; steps < 6 && !(step(setup) instanceof ChooseFolderFragment); steps++) {
            if (step(setup).getView() != null && step(setup).requireView().findViewById(R.id.keywordsFirstButton) != null) {
                step(setup).requireView().findViewById(R.id.keywordsFirstButton).performClick();
            } else {
                apply(setup);
            }
        }
        return step(setup);
    }

    @Test
    public void aQueryOpenedFromTheQueryListIsRenamedAndMovedToAnotherFolder() {
        // A second group in the same organization is the target of the move.
        JsonObject archive = server.addGroup(orgId, "Archive", false);
        // The shared keyword gets a phrase definition before the list loads it, so the query
        // opened for editing has a query text.
        keyword.add("definition", JsonParser.parseString("{\"query\":{\"phrase\":{\"case_sensitive\":false,\"text\":\"acme\"}}}"));
        QueryListActivity queries = Robolectric.buildActivity(QueryListActivity.class,
                QueryListActivity.Companion.createIntent(app(), new SourceFeed())).setup().get();
        RecyclerView groups = laidOut((RecyclerView) queries.findViewById(R.id.groupsRV));
        View brands = groupRow(groups, "Brands");
        // Expanding the group row shows its nested keyword list. The first keyword's overflow
        // button opens the popup whose edit item starts the setup activity.
        brands.findViewById(ViewIds.expandArrowIV).performClick();
        RecyclerView keywords = laidOut((RecyclerView) brands.findViewById(ViewIds.keywordsRV));
        keywords.getChildAt(0).findViewById(ViewIds.keywordMoreIB).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_edit_query, 0);
        // Robolectric only records started intents, so the one the list started is replayed into a
        // newly built setup activity.
        QuerySetupActivity setup = Robolectric.buildActivity(QuerySetupActivity.class, shadowOf(queries).getNextStartedActivity()).setup().get();

        // The folder step's name field starts with the existing query's name.
        EditText name = toFolderStep(setup).requireView().findViewById(ViewIds.queryNameET);
        assertEquals("acme", name.getText().toString());
        name.setText("Acme renamed");
        Spinner folders = step(setup).requireView().findViewById(ViewIds.chooseFolderDropdown);
        // Each spinner entry is a Group, and the entry named Archive is selected. With duplicate
        // names, the last one wins.
        for (int i = 0; i < folders.getCount(); i++) {
            if (((Group) folders.getItemAtPosition(i)).getName().equals("Archive")) {
                folders.setSelection(i);
            }
        }
        step(setup).requireView().findViewById(ViewIds.saveButton).performClick();
        // The same JSON object now has the new name, sits in Archive's keywords and is gone from
        // the original group, so one save both renames and moves it.
        assertEquals("Acme renamed", keyword.get("name").getAsString());
        assertTrue(archive.getAsJsonArray("keywords").contains(keyword));
        assertFalse(group.getAsJsonArray("keywords").contains(keyword));
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
    }

    /** The twitter row of the sources step opens the sources filter on what the query holds. */
    private static ActivityController<SourcesIncludeExcludeFilterActivity> openTwitterSources(QuerySetupActivity setup) {
        // Clicks the description of the row whose switch reads Twitter, which starts the sources
        // filter. The started intent is then replayed into a built activity. The controller is
        // returned so callers can pause and resume that activity.
        RecyclerView sources = laidOut((RecyclerView) step(setup).requireView().findViewById(ViewIds.sourcesRV));
        for (int i = 0; i < sources.getChildCount(); i++) {
            if (((TextView) sources.getChildAt(i).findViewById(R.id.sourceSwitch)).getText().toString().equals("Twitter")) {
                sources.getChildAt(i).findViewById(R.id.sourceDescription).performClick();
            }
        }
        return Robolectric.buildActivity(SourcesIncludeExcludeFilterActivity.class, shadowOf(setup).getNextStartedActivity()).setup();
    }

    @Test
    public void aProfileFoundBySearchIsSavedOnTheQueryAndShownResolved() throws InterruptedException {
        // Both profiles share this custom object, whose friendsCount of 1200 is later read back as
        // the picked profile's user number.
        JsonObject custom = new JsonObject();
        custom.addProperty("friendsCount", 1200);
        server.addProfile("twitterProfile", "Acme Corp", JsonParser.parseString("{\"twitter_profile_name\":\"acmecorp\",\"twitter_profile_id\":\"42\"}").getAsJsonObject(), custom);
        server.addProfile("twitterProfile", "Rival Inc", JsonParser.parseString("{\"twitter_profile_name\":\"rivalinc\",\"twitter_profile_id\":\"43\"}").getAsJsonObject(), custom);
        QuerySetupActivity setup = Robolectric.buildActivity(QuerySetupActivity.class,
                QuerySetupActivity.createIntent(app(), null, group.get("id").getAsLong())).setup().get();
        // Keywords-first path, one phrase, then two applies move past filters to the sources step.
        step(setup).requireView().findViewById(R.id.keywordsFirstButton).performClick();
        ((KeywordCompletionTokenView) step(setup).requireView().findViewById(ViewIds.phraseCompletionTokenView)).addObject("acme");
        apply(setup);
        apply(setup);
        assertTrue(step(setup) instanceof SourcesFragment);

        SourcesIncludeExcludeFilterActivity filter = openTwitterSources(setup).get();
        // The specifics button switches the filter to picking specific profiles. Typing the phrase
        // must match only the first of the two profiles.
        filter.findViewById(R.id.specificsBtn).performClick();
        pickFound(filter, "acme");
        // Saving sets the filter's result, which is handed to the setup activity by hand through
        // receiveResult, the way onActivityResult would deliver it.
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        shadowOf(setup).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // Reopening the filter shows the picked profile resolved from the server, with 1200 as its
        // user number.
        assertEquals(1200, openTwitterSources(setup).get().getSourceAdapter().getItems().get(0).getUserNum());
        ((EditText) toFolderStep(setup).requireView().findViewById(ViewIds.queryNameET)).setText("Acme tweets");
        step(setup).requireView().findViewById(ViewIds.saveButton).performClick();
        // The new query is taken as the last entry of the group's keywords array.
        JsonObject saved = group.getAsJsonArray("keywords").get(group.getAsJsonArray("keywords").size() - 1).getAsJsonObject();
        assertEquals("Acme tweets", saved.get("name").getAsString());
        // Only the picked profile is stored, under may_twitter_profiles, with its name and id.
        assertTrue(saved.toString().contains("\"may_twitter_profiles\":[{\"twitter_profile_name\":\"acmecorp\",\"twitter_profile_id\":\"42\"}]"));
    }

    /** Types into the shown search field until the one profile found is offered, and picks it. */
    private static void pickFound(SourcesIncludeExcludeFilterActivity filter, String typed) throws InterruptedException {
        ((EditText) filter.findViewById(R.id.specificsAC)).setText(typed);
        // The adapter fills asynchronously. The loop sleeps 20 ms and drains the main looper up to
        // 100 times, about two seconds, until any result shows.
        SourceAutocompleteAdapter found = filter.getSourceAutocompleteAdapter();
        for (int tries = 0; tries < 100 && found.getCount() == 0; tries++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Exactly one match is required. Its row is built with a throwaway parent and clicked,
        // which picks it.
        assertEquals(1, found.getCount());
        found.getView(0, null, new android.widget.FrameLayout(filter)).performClick();
    }

    @Test
    public void aQueryWithIncludedAndExcludedProfilesOpensOnItsIncludedOnesAndKeepsNewPicksOnResume() throws InterruptedException {
        server.addProfile("twitterProfile", "Beta Media", JsonParser.parseString("{\"twitter_profile_name\":\"betamedia\",\"twitter_profile_id\":\"44\"}").getAsJsonObject(), new JsonObject());
        server.addProfile("twitterProfile", "Gamma News", JsonParser.parseString("{\"twitter_profile_name\":\"gammanews\",\"twitter_profile_id\":\"45\"}").getAsJsonObject(), new JsonObject());
        // Built through the app's Gson: betamedia is under may_twitter_profiles and gammanews
        // under not_twitter_profiles.
        Keyword both = app.dialog.GsonHolder.INSTANCE.getGson().fromJson("{\"id\":900,\"name\":\"beta\",\"definition\":{\"query\":{\"phrase\":{\"case_sensitive\":false,\"text\":\"beta\"}},"
                + "\"may_twitter_profiles\":[{\"twitter_profile_name\":\"betamedia\",\"twitter_profile_id\":\"44\"}],"
                + "\"not_twitter_profiles\":[{\"twitter_profile_name\":\"gammanews\",\"twitter_profile_id\":\"45\"}]}}", Keyword.class);
        QuerySetupActivity setup = Robolectric.buildActivity(QuerySetupActivity.class,
                QuerySetupActivity.createIntent(app(), both, group.get("id").getAsLong())).setup().get();
        // Apply alone reaches the sources step here, taking at most six presses.
        for (int steps = 0; steps < 6 && !(step(setup) instanceof SourcesFragment); steps++) {
            apply(setup);
        }

        // The sources step opens the included profiles as specific ones; the screen shows the same.
        ActivityController<SourcesIncludeExcludeFilterActivity> controller = openTwitterSources(setup);
        SourcesIncludeExcludeFilterActivity filter = controller.get();
        assertEquals(1, filter.getSourceAdapter().getItems().size());
        assertEquals("betamedia", filter.getSourceAdapter().getItems().get(0).getSourceName());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.specificsRV).getVisibility());

        // Picking gamma adds a second item. The pause and resume must keep both picks, two items
        // in all.
        pickFound(filter, "gamma");
        controller.pause().resume();
        assertEquals(2, filter.getSourceAdapter().getItems().size());
    }
}
