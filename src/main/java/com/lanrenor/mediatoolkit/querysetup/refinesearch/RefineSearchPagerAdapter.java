/*
 * Supplies the two tabs of the refine screen: page 0 holds the include fragment and page 1 the
 * exclude fragment. Both fragments are built once in the constructor from the same phrase list.
 * getItem returns those same instances each time, and the page titles come from string resources.
 */
package com.lanrenor.mediatoolkit.querysetup.refinesearch;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanrenor.mediatoolkit.querysetup.refinesearch.fragments.RefineSearchExcludeFragment;
import com.lanrenor.mediatoolkit.querysetup.refinesearch.fragments.RefineSearchIncludeFragment;
import com.istudio.mediatoolkitmobile.R;

import java.util.List;

public final class RefineSearchPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final RefineSearchIncludeFragment includeFragment;
    private final RefineSearchExcludeFragment excludeFragment;

    public RefineSearchPagerAdapter(Context context, List<String> nonRefinedPhrases, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        this.includeFragment = RefineSearchIncludeFragment.Companion.newInstance(nonRefinedPhrases);
        this.excludeFragment = RefineSearchExcludeFragment.Companion.newInstance(nonRefinedPhrases);
    }

    @Override
    public Fragment getItem(int i) {
        // Any index other than 0 yields the exclude fragment. getCount is 2, so only 0 and 1 are
        // asked for.
        return i == 0 ? this.includeFragment : this.excludeFragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Titles follow the same 0 = include, else exclude rule as getItem.
        if (i == 0) {
            String string = this.context.getString(R.string.include);
            return string;
        }
        String excludeTitle = this.context.getString(R.string.exclude);
        return excludeTitle;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
