/*
 * Lets the user pick a minimum and maximum influence score on a range bar and returns the pair to
 * the caller as an activity result. The caller builds the launch intent with newIntent, which
 * parcels a KeywordCreate. onCreate unwraps it, seeds the two score fields from its keyword data,
 * and places the pins. The range bar listener keeps those fields in step with the pins. Back, up
 * and save all go through finishWithResult, so the caller gets RESULT_OK with the current pair
 * even when the user simply leaves, and reads it back with parseScoreRange.
 */
package com.lanrenor.mediatoolkit.querysetup.influencescore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.appyvet.materialrangebar.RangeBar;
import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.model.KeywordCreate;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.parceler.Parcels;

public final class InfluenceScoreActivity extends BaseActivity {

    /**
     * Intent keys
     */
    private static final String ARG_MIN_INFLUENCE_SCORE = "minInfluenceScore";
    private static final String ARG_MAX_INFLUENCE_SCORE = "maxInfluenceScore";

    /**
     * Companion
     */
    public static final InfluenceScoreActivityCompanion Companion = new InfluenceScoreActivityCompanion(null);

    public static final class InfluenceScoreActivityCompanion {
        private InfluenceScoreActivityCompanion() {
        }

        /**
         * Stores the keyword under the literal key "keywordData", which must stay identical to the
         * key onCreate reads.
         */
        public final Intent newIntent(Context context, KeywordCreate keyword) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(keyword, "keyword");
            Intent intent = new Intent(context, InfluenceScoreActivity.class);
            intent.putExtra("keywordData", Parcels.wrap(keyword));
            return intent;
        }

        public final Pair<Integer, Integer> parseScoreRange(Intent data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // Falls back to 0 and 10, the same defaults as the fields, so an intent without the
            // extras yields the pair (0, 10).
            return TuplesKt.to(data.getIntExtra(InfluenceScoreActivity.ARG_MIN_INFLUENCE_SCORE, 0), data.getIntExtra(InfluenceScoreActivity.ARG_MAX_INFLUENCE_SCORE, 10));
        }

        /**
         * Delegates to the private constructor; it exists so the static Companion field can be
         * built with a null marker.
         */
        public InfluenceScoreActivityCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Internal state
     */
    public KeywordCreate keyword;
    /**
     * The two fields mirror the range bar pins and are what finishWithResult sends; before
     * onCreate runs they hold 0 and 10.
     */
    private int minInfluenceScore;
    private int maxInfluenceScore = 10;

    /**
     * Lifecycle callbacks
     */
    @Override
    public void onBackPressed() {
        // Leaving with back does not cancel: it returns the current range as a successful result,
        // exactly like save.
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_influence_score);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.influence_score));
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }

        // checkNotNullExpressionValue throws if the "keywordData" extra is missing or unwraps to
        // null, so the activity cannot start without newIntent's extra.
        Object unwrap = Parcels.unwrap(getIntent().getParcelableExtra("keywordData"));
        Intrinsics.checkNotNullExpressionValue(unwrap, "Parcels.unwrap(intent.ge\u2026elableExtra(ARG_KEYWORD))");
        this.keyword = (KeywordCreate) unwrap;

        KeywordCreate keywordCreate = this.keyword;
        if (keywordCreate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyword");
            throw null;
        }
        // A null score in the keyword data falls back to a default; for example, min null and max
        // 7 puts the pins at indices 0 and 7.
        Integer minInfluenceScore = keywordCreate.getKeywordData().getMinInfluenceScore();
        this.minInfluenceScore = minInfluenceScore != null ? minInfluenceScore.intValue() : 0;
        KeywordCreate keywordCreate2 = this.keyword;
        if (keywordCreate2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyword");
            throw null;
        }
        Integer maxInfluenceScore = keywordCreate2.getKeywordData().getMaxInfluenceScore();
        this.maxInfluenceScore = maxInfluenceScore != null ? maxInfluenceScore.intValue() : 10;
        ((RangeBar) findCachedView(com.lanrenor.mediatoolkit.ViewIds.influenceScoreRangeBar)).setRangePinsByIndices(this.minInfluenceScore, this.maxInfluenceScore);

        ((RangeBar) findCachedView(com.lanrenor.mediatoolkit.ViewIds.influenceScoreRangeBar)).setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            // Parses the pins' value labels rather than using the indices, so a label that is not
            // an integer makes parseInt throw NumberFormatException.
            @Override
            public final void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                Intrinsics.checkNotNullExpressionValue(leftPinValue, "leftPinValue");
                InfluenceScoreActivity.this.minInfluenceScore = Integer.parseInt(leftPinValue);
                Intrinsics.checkNotNullExpressionValue(rightPinValue, "rightPinValue");
                InfluenceScoreActivity.this.maxInfluenceScore = Integer.parseInt(rightPinValue);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the save action; onOptionsItemSelected handles its clicks.
        getMenuInflater().inflate(R.menu.action_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        // 16908332 is android.R.id.home, the action bar up button; both it and save finish with
        // the result, and super is still called afterwards.
        if (itemId != 16908332) {
            if (itemId == R.id.action_save) {
                finishWithResult();
            }
        } else {
            finishWithResult();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Packs both scores under the same keys parseScoreRange reads, sets RESULT_OK (-1), and
     * finishes after any shared-element transition.
     */
    private final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(ARG_MIN_INFLUENCE_SCORE, this.minInfluenceScore);
        intent.putExtra(ARG_MAX_INFLUENCE_SCORE, this.maxInfluenceScore);
        setResult(-1, intent);
        supportFinishAfterTransition();
    }

    // Looks views up once and caches them by id.
    @Override
    public View findCachedView(int resId) {
        // The map is created on first use, and a view that findViewById cannot find is stored as
        // null, so it is looked up again on every later call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            this.viewCache.put(resId, view);
        }
        return view;
    }

    private HashMap viewCache;
}
