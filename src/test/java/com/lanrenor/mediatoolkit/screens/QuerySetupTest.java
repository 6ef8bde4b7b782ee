package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.customview.KeywordCompletionTokenView;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupActivity;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.ChooseFolderFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters.FiltersFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters.SetKeywordsFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters.SourcesFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** The query setup wizard, step by step, into a folder. */
public class QuerySetupTest extends AppTestBase {

    @Before
    public void signedIn() {
        signInWithProfile();
    }

    private static Fragment step(QuerySetupActivity setup) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return setup.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void apply(QuerySetupActivity setup) {
        MenuItem next = new RoboMenuItem(R.id.action_apply);
        setup.onOptionsItemSelected(next);
    }

    @Test
    public void createAQueryStepByStepIntoAFolder() {
        QuerySetupActivity setup = Robolectric.buildActivity(QuerySetupActivity.class,
                QuerySetupActivity.createIntent(app(), null, group.get("id").getAsLong())).setup().get();
        step(setup).requireView().findViewById(R.id.keywordsFirstButton).performClick();
        assertTrue(step(setup) instanceof SetKeywordsFragment);

        KeywordCompletionTokenView phrases = step(setup).requireView().findViewById(ViewIds.phraseCompletionTokenView);
        phrases.addObject("acme launch");
        setup.invalidateOptionsMenu();
        assertTrue(shadowOf(setup).getOptionsMenu().findItem(R.id.action_apply).isEnabled());
        apply(setup);
        assertTrue(step(setup) instanceof FiltersFragment);
        apply(setup);
        assertTrue(step(setup) instanceof SourcesFragment);
        apply(setup);
        assertTrue(step(setup) instanceof ChooseFolderFragment);

        ((EditText) step(setup).requireView().findViewById(ViewIds.queryNameET)).setText("Launch");
        step(setup).requireView().findViewById(ViewIds.saveButton).performClick();

        JsonObject saved = null;
        for (JsonElement keyword : group.getAsJsonArray("keywords")) {
            if (keyword.getAsJsonObject().get("name").getAsString().equals("Launch")) {
                saved = keyword.getAsJsonObject();
            }
        }
        assertTrue(saved.toString().contains("acme launch"));
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        Keyword returned = QuerySetupActivity.parseKeyword(shadowOf(setup).getResultIntent());
        assertEquals("Launch", returned.getName());
    }

    @Test
    public void editAQueryOpensWithItsValuesAndSavesTheChanges() {
        Keyword existing = app.dialog.GsonHolder.INSTANCE.getGson().fromJson(keyword, Keyword.class);
        Keyword.Query query = new Keyword.Query();
        query.setPhrase(new Keyword.Phrase(false, "acme"));
        existing.getDefinition().setQuery(query);
        QuerySetupActivity setup = Robolectric.buildActivity(QuerySetupActivity.class,
                QuerySetupActivity.createIntent(app(), existing, group.get("id").getAsLong())).setup().get();
        for (int steps = 0; steps < 6 && !(step(setup) instanceof ChooseFolderFragment); steps++) {
            if (step(setup).getView() != null && step(setup).requireView().findViewById(R.id.keywordsFirstButton) != null) {
                step(setup).requireView().findViewById(R.id.keywordsFirstButton).performClick();
            } else {
                apply(setup);
            }
        }
        EditText name = step(setup).requireView().findViewById(ViewIds.queryNameET);
        assertEquals("acme", name.getText().toString());
        name.setText("Acme renamed");
        step(setup).requireView().findViewById(ViewIds.saveButton).performClick();
        assertEquals("Acme renamed", keyword.get("name").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
    }
}
