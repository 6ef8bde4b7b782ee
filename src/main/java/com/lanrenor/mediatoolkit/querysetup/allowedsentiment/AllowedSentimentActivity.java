/*
 * Lets the user choose which of four sentiments (positive, neutral, negative, undefined) a keyword
 * allows, with one check box for each. A caller builds the launch intent with
 * Companion.createIntent, which wraps the keyword with Parceler. onCreate unwraps it and ticks the
 * boxes. saveSelection turns the ticked boxes back into a list returned as the activity result,
 * which the caller reads with Companion.parseResult. The save action, the up button and the back
 * key all go through saveSelection, so leaving by any of them hands back a list.
 */
package com.lanrenor.mediatoolkit.querysetup.allowedsentiment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBar;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.KeywordCreate;
import com.istudio.mediatoolkitmobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public final class AllowedSentimentActivity extends BaseActivity {

    /**
     * Extra keys shared by the launch and result intents: createIntent and onCreate must agree on
     * the first, and saveSelection and parseResult on the second.
     */
    private static final String ARG_KEYWORD = "keywordData";
    private static final String ARG_ALLOWED_SENTIMENTS = "allowedSentiments";

    public static final Companion Companion = new Companion();

    /**
     * Map from view id to the view found for it, created lazily and filled by findCachedViewById.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Static entry point for callers: builds the intent that opens this screen and reads back the
     * list it returns.
     */
    public static final class Companion {

        private Companion() {
        }

        public final Intent createIntent(Context context, KeywordCreate keyword) {
            Intent intent = new Intent(context, AllowedSentimentActivity.class);
            intent.putExtra(ARG_KEYWORD, Parcels.wrap(keyword));
            return intent;
        }

        /**
         * Expects the data intent from a RESULT_OK finish of this activity, since only
         * saveSelection puts this extra.
         */
        public final List<Keyword.AllowedSentiment> parseResult(Intent data) {
            return Parcels.unwrap(data.getParcelableExtra(ARG_ALLOWED_SENTIMENTS));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentiment_filter);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.sentiment));
        }
        ActionBar supportActionBarForHome = getSupportActionBar();
        if (supportActionBarForHome != null) {
            supportActionBarForHome.setDisplayHomeAsUpEnabled(true);
        }
        // Requires the launch intent built by createIntent, because the keyword's
        // allowed-sentiment list decides how all four boxes start.
        KeywordCreate keywordData = Parcels.unwrap(getIntent().getParcelableExtra(ARG_KEYWORD));

        // A missing sentiment list means every sentiment is allowed
        CheckBox positive = (CheckBox) findCachedViewById(ViewIds.positive);
        List<Keyword.AllowedSentiment> positiveSentiments = keywordData.getKeywordData().getAllowedSentiments();
        // A box is ticked when the list is present and holds its value, or when the list is null;
        // for example, [positive, negative] ticks only those two boxes, while a null list ticks
        // all four.
        positive.setChecked(positiveSentiments != null && positiveSentiments.contains(Keyword.AllowedSentiment.positive)
                || keywordData.getKeywordData().getAllowedSentiments() == null);
        CheckBox neutral = (CheckBox) findCachedViewById(ViewIds.neutral);
        List<Keyword.AllowedSentiment> neutralSentiments = keywordData.getKeywordData().getAllowedSentiments();
        neutral.setChecked(neutralSentiments != null && neutralSentiments.contains(Keyword.AllowedSentiment.neutral)
                || keywordData.getKeywordData().getAllowedSentiments() == null);
        CheckBox negative = (CheckBox) findCachedViewById(ViewIds.negative);
        List<Keyword.AllowedSentiment> negativeSentiments = keywordData.getKeywordData().getAllowedSentiments();
        negative.setChecked(negativeSentiments != null && negativeSentiments.contains(Keyword.AllowedSentiment.negative)
                || keywordData.getKeywordData().getAllowedSentiments() == null);
        CheckBox undefined = (CheckBox) findCachedViewById(ViewIds.undefined);
        List<Keyword.AllowedSentiment> undefinedSentiments = keywordData.getKeywordData().getAllowedSentiments();
        undefined.setChecked(undefinedSentiments != null && undefinedSentiments.contains(Keyword.AllowedSentiment.undefined)
                || keywordData.getKeywordData().getAllowedSentiments() == null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up and save both store the selection, and super still runs afterwards so the base class
        // also handles the item.
        if (itemId == android.R.id.home) {
            saveSelection();
        } else if (itemId == R.id.action_save) {
            saveSelection();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the boxes in the fixed order positive, neutral, negative, undefined, so the order of
     * the result list never depends on the order of clicks.
     */
    private void saveSelection() {
        Intent data = new Intent();
        List<Keyword.AllowedSentiment> sentiments = new ArrayList<>();
        if (((CheckBox) findCachedViewById(ViewIds.positive)).isChecked()) {
            sentiments.add(Keyword.AllowedSentiment.positive);
        }
        if (((CheckBox) findCachedViewById(ViewIds.neutral)).isChecked()) {
            sentiments.add(Keyword.AllowedSentiment.neutral);
        }
        if (((CheckBox) findCachedViewById(ViewIds.negative)).isChecked()) {
            sentiments.add(Keyword.AllowedSentiment.negative);
        }
        if (((CheckBox) findCachedViewById(ViewIds.undefined)).isChecked()) {
            sentiments.add(Keyword.AllowedSentiment.undefined);
        }
        // An empty selection is widened to all four values, so the result is never an empty list;
        // unticking every box means the same as ticking all of them.
        if (sentiments.isEmpty()) {
            sentiments.addAll(
                    Arrays.asList(
                            Keyword.AllowedSentiment.positive, Keyword.AllowedSentiment.neutral,
                            Keyword.AllowedSentiment.negative, Keyword.AllowedSentiment.undefined
                    )
            );
        }
        data.putExtra(ARG_ALLOWED_SENTIMENTS, Parcels.wrap(sentiments));
        // The result must be set before finishing, or the caller would not receive it.
        setResult(Activity.RESULT_OK, data);
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity ends through saveSelection with RESULT_OK
        // instead of as a cancel.
        saveSelection();
    }

    // Caches view lookups by id
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null lookup is stored too but reads back as null, so a missing id is looked up again
        // on every call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
