/*
 * Screen where the user sorts search phrases into included and excluded lists across two tabs.
 * Companion.createIntent packs the phrases, both lists and the start tab into extras, and onCreate
 * unpacks them and builds the pager. The tab fragments change the lists through the two listener
 * interfaces. Back, the home button, the save item and onPhrasesCleared all end in saveAndFinish.
 * That method returns both lists, which the caller reads with getIncludedFromIntent and
 * getExcludedFromIntent. The extra keys must stay the same in createIntent, onCreate and
 * saveAndFinish.
 */
package com.lanrenor.mediatoolkit.querysetup.refinesearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.querysetup.refinesearch.fragments.RefineSearchExcludeFragment;
import com.lanrenor.mediatoolkit.querysetup.refinesearch.fragments.RefineSearchIncludeFragment;
import com.google.android.material.tabs.TabLayout;
import com.istudio.mediatoolkitmobile.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public final class RefineSearchActivity extends BaseActivity implements RefineSearchIncludeFragment.OnIncludedFragmentInteractionListener, RefineSearchExcludeFragment.OnExcludedFragmentInteractionListener {

    public static final Companion companion = new Companion();
    /**
     * Maps view id to view and is created lazily by findCachedView.
     */
    private HashMap viewCache36;
    private List<String> nonRefinedKeywords = new ArrayList<>();
    private List<String> includedKeywords = new ArrayList<>();
    private List<String> excludedKeywords = new ArrayList<>();
    /**
     * onCreate replaces this default with the startFragment extra.
     */
    private Companion.RefineFragments currentFragment = Companion.RefineFragments.Include;

    public static final class Companion {
        public enum RefineFragments {
            Include,
            Exclude
        }

        private Companion() {
        }

        /**
         * Every argument is wrapped with Parceler. onCreate reads all four extras back, so each
         * must be set.
         */
        public final Intent createIntent(Context context, List<String> phrases, List<String> includedPhrases, List<String> excludedPhrases, RefineFragments startFragment) {
            Intent intent = new Intent(context, RefineSearchActivity.class);
            intent.putExtra("nonRefinedKeywords", Parcels.wrap(phrases));
            intent.putExtra("includedKeywords", Parcels.wrap(includedPhrases));
            intent.putExtra("excludedKeywords", Parcels.wrap(excludedPhrases));
            intent.putExtra("startFragment", Parcels.wrap(startFragment));
            return intent;
        }

        /**
         * Unwraps the result extra set by saveAndFinish and casts it without checking the element
         * type.
         */
        public final List<String> getExcludedFromIntent(Intent data) {
            Object unwrapped = Parcels.unwrap(data.getParcelableExtra("excludedKeywords"));
            return (List) unwrapped;
        }

        public final List<String> getIncludedFromIntent(Intent data) {
            Object unwrapped = Parcels.unwrap(data.getParcelableExtra("includedKeywords"));
            return (List) unwrapped;
        }
    }

    /**
     * Returns the activity's own list, not a copy, so changes from setPhraseIncluded show up here.
     */
    @Override
    public List<String> getIncludedPhrases() {
        return this.includedKeywords;
    }

    @Override
    public List<String> getExcludedPhrases() {
        return this.excludedKeywords;
    }

    private final void saveAndFinish() {
        hideKeyboard();
        Intent intent = new Intent();
        intent.putExtra("includedKeywords", Parcels.wrap(this.includedKeywords));
        intent.putExtra("excludedKeywords", Parcels.wrap(this.excludedKeywords));
        // -1 is the value of Activity.RESULT_OK.
        setResult(-1, intent);
        supportFinishAfterTransition();
    }

    @Override
    public void setPhraseIncluded(String token, boolean included) {
        if (included) {
            String lowerCase = token.toLowerCase();
            if (!this.includedKeywords.contains(lowerCase)) {
                this.includedKeywords.add(token.toLowerCase());
            }
            return;
        }
        this.includedKeywords.remove(token.toLowerCase());
    }

    @Override
    public void setPhraseExcluded(String token, boolean excluded) {
        if (excluded) {
            String lowerCase = token.toLowerCase();
            if (!this.excludedKeywords.contains(lowerCase)) {
                this.excludedKeywords.add(token.toLowerCase());
            }
            return;
        }
        this.excludedKeywords.remove(token.toLowerCase());
    }

    @Override
    public void onPhrasesCleared() {
        saveAndFinish();
    }

    @Override
    public void onBackPressed() {
        saveAndFinish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_refine_search);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.refine_search));
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        // Extras are appended to the field lists, so the lists keep their identity for the
        // fragments that hold them through the getters.
        this.nonRefinedKeywords.addAll((Collection) Parcels.unwrap(getIntent().getParcelableExtra("nonRefinedKeywords")));
        this.includedKeywords.addAll((Collection) Parcels.unwrap(getIntent().getParcelableExtra("includedKeywords")));
        this.excludedKeywords.addAll((Collection) Parcels.unwrap(getIntent().getParcelableExtra("excludedKeywords")));
        this.currentFragment = (Companion.RefineFragments) Parcels.unwrap(getIntent().getParcelableExtra("startFragment"));
        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.viewPager);
        List<String> phrases = this.nonRefinedKeywords;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new RefineSearchPagerAdapter(this, phrases, supportFragmentManager));
        // Only Exclude moves the pager. Page 1 is the exclude fragment in
        // RefineSearchPagerAdapter.getItem.
        if (this.currentFragment == Companion.RefineFragments.Exclude) {
            ViewPager viewPager2 = (ViewPager) findCachedView(ViewIds.viewPager);
            viewPager2.setCurrentItem(1);
        }
        ((TabLayout) findCachedView(ViewIds.tabLayout)).setupWithViewPager((ViewPager) findCachedView(ViewIds.viewPager));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Both the up arrow and the save item save the lists. Every item is reported as handled by
        // returning true.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.action_save) {
                saveAndFinish();
            }
        } else {
            saveAndFinish();
        }
        return true;
    }

    // Looks up views by id once and keeps them in a cache.
    @Override
    public View findCachedView(int i) {
        // A lookup that finds nothing is stored as null, but get then returns null, so
        // findViewById runs again on the next call.
        if (this.viewCache36 == null) {
            this.viewCache36 = new HashMap();
        }
        View view = (View) this.viewCache36.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(i);
        this.viewCache36.put(Integer.valueOf(i), foundView);
        return foundView;
    }
}
