/*
 * Hosts a multi-step query setup flow in which a presenter drives the steps and the activity acts
 * as both its view and the host for every step fragment. The presenter calls the display methods
 * of QuerySetupView to swap one fragment into R.id.container. The fragments report user choices
 * through the listener interfaces, and the activity forwards each one unchanged to the presenter.
 * onCreate injects the presenter and initializes it with the keyword and group id from the intent.
 * onResume attaches the view and onPause unsubscribes. The flow ends either in onKeywordSelected,
 * which returns the new Keyword with RESULT_OK, or in setLoading, which closes with
 * RESULT_CANCELED.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.KeywordCreate;
import com.lanrenor.mediatoolkit.model.Language;
import com.lanrenor.mediatoolkit.model.Location;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.ChooseFolderFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters.ChooseOptionsFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters.FiltersFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters.SetKeywordsFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters.SourcesFragment;

import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.parceler.Parcels;

import app.dialog.DialogFactory;
import app.ui.extensions.ViewExtensionsKt;

public final class QuerySetupActivity extends BaseActivity implements QuerySetupView, SetKeywordsFragment.OnSetKeywordFragmentInteractionListener, FiltersFragment.OnFiltersFragmentInteractionListener, SourcesFragment.OnSourcesFragmentInteractionListener, ChooseFolderFragment.OnChooseFolderListener, ChooseOptionsFragment.OnChooseOptionsFragmentInteractionListener {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Filled by getActivityComponent().injectQuerySetupActivity in onCreate or by
     * PresenterInjector. Every method below throws UninitializedPropertyAccessException if it is
     * still null.
     */
    public QuerySetupContract<QuerySetupView> presenter;

    /**
     * Each step field holds the latest fragment of that kind; the matching display method assigns
     * it just before showing it.
     */
    public ChooseOptionsFragment chooseOptionsFragment;

    public SetKeywordsFragment keywordsFragment;

    public FiltersFragment filtersFragment;

    public SourcesFragment sourcesFragment;

    public ChooseFolderFragment chooseFolderFragment;
    /**
     * Null until onCreateOptionsMenu runs, so showTracking may find no item and only record its
     * flags.
     */
    private MenuItem applyMenuItem;
    /**
     * Buffered apply state replayed in onCreateOptionsMenu. Both start false, so the apply item
     * stays hidden and disabled until showTracking runs.
     */
    private boolean applyEnabled;
    private boolean applyVisible;
    private HashMap viewCache;

    /**
     * Hides the keyboard first so it does not stay open over the next step; step changes are
     * always animated.
     */
    private final void showFragment(Fragment fragment) {
        hideKeyboard();
        replaceFragment(fragment, true);
    }

    /**
     * The fragment is tagged with its class name and not added to the back stack, so system back
     * never pops a step; back is routed to the presenter instead. commit() runs asynchronously and
     * throws IllegalStateException if called after the activity state is saved.
     */
    private final void replaceFragment(Fragment fragment, boolean animate) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 4097 is the fragment open transition
        transaction.setTransition(animate ? 4097 : 0);
        transaction.replace(R.id.container, fragment, fragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public void displayFilters(KeywordCreate keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        // Builds a fresh filters fragment for the keyword, keeps it in filtersFragment and shows
        // it; a null instance throws.
        FiltersFragment newInstance = FiltersFragment.Companion.newInstance(keyword);
        this.filtersFragment = newInstance;
        if (newInstance != null) {
            showFragment(newInstance);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filtersFragment");
            throw null;
        }
    }

    @Override
    public void displaySources(KeywordCreate keyword, QuerySetupPresenter.QuerySetupSort querySetupOrdering) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(querySetupOrdering, "querySetupOrdering");
        // The sources step receives both the keyword and the current step ordering.
        SourcesFragment newInstance = SourcesFragment.Companion.newInstance(keyword, querySetupOrdering);
        this.sourcesFragment = newInstance;
        if (newInstance != null) {
            showFragment(newInstance);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sourcesFragment");
            throw null;
        }
    }

    @Override
    public void setLoading(boolean hasChanged) {
        // Despite the name, this closes the screen with RESULT_CANCELED. When hasChanged is true,
        // it first asks for confirmation; confirming closes, and cancelling leaves everything as
        // it was.
        if (hasChanged) {
            DialogFactory dialogFactory = DialogFactory.INSTANCE;
            String string = getString(com.istudio.mediatoolkitmobile.R.string.leave_query_setup);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.leave_query_setup)");
            String string2 = getString(com.istudio.mediatoolkitmobile.R.string.all_your_custom_settings);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.all_your_custom_settings)");
            dialogFactory.createConfirmationDialog(this, string, string2, getString(com.istudio.mediatoolkitmobile.R.string.cancel), getString(com.istudio.mediatoolkitmobile.R.string.leave), new DialogFactory.ConfirmationDialogListener() {
                @Override
                public void onConfirm() {
                    QuerySetupActivity.this.setResult(0);
                    QuerySetupActivity.this.finish();
                }

                @Override
                public void onCancel() {
                }
            }).show();
            return;
        }
        setResult(0);
        finish();
    }

    @Override
    public void setSourcesLoading(boolean loading) {
        // Delegates to the base activity's progress indicator.
        showProgress(loading);
    }

    @Override
    public void showTracking(String title, boolean enabled, boolean editable) {
        Intrinsics.checkNotNullParameter(title, "title");
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
        this.applyVisible = editable;
        this.applyEnabled = enabled;
        MenuItem menuItem = this.applyMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(editable);
        }
        MenuItem menuItem2 = this.applyMenuItem;
        if (menuItem2 != null) {
            menuItem2.setEnabled(enabled);
        }
    }

    @Override
    public void refreshFilters() {
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.attachView(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onFilterApplied(String sourceType, List<? extends Object> sources, Boolean excluded) {
        Intrinsics.checkNotNullParameter(sourceType, "sourceType");
        Intrinsics.checkNotNullParameter(sources, "sources");
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.setSources(sourceType, sources, excluded);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void setAuthorFilters(List<String> specificAuthors, List<String> exceptionAuthors) {
        Intrinsics.checkNotNullParameter(specificAuthors, "specificAuthors");
        Intrinsics.checkNotNullParameter(exceptionAuthors, "exceptionAuthors");
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.setAuthorFilters(specificAuthors, exceptionAuthors);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void displaySetKeyword(KeywordCreate keyword, QuerySetupPresenter.QuerySetupSort querySetupOrdering) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(querySetupOrdering, "querySetupOrdering");
        SetKeywordsFragment newInstance = SetKeywordsFragment.Companion.newInstance(keyword, querySetupOrdering);
        this.keywordsFragment = newInstance;
        if (newInstance != null) {
            showFragment(newInstance);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("keywordsFragment");
            throw null;
        }
    }

    @Override
    public void setInfluenceRange(int min, int max) {
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.setInfluenceScoreRange(min, max);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void setSentimentFilters(List<Keyword.AllowedSentiment> allowedSentiments) {
        Intrinsics.checkNotNullParameter(allowedSentiments, "allowedSentiments");
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.setAllowedSentiments(allowedSentiments);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void setLocationFilters(List<Location> specificLocations, List<Location> exceptionLocations) {
        Intrinsics.checkNotNullParameter(specificLocations, "specificLocations");
        Intrinsics.checkNotNullParameter(exceptionLocations, "exceptionLocations");
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.setLocationFilters(specificLocations, exceptionLocations);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void displayChooseOptions() {
        ChooseOptionsFragment newInstance = ChooseOptionsFragment.Companion.newInstance();
        this.chooseOptionsFragment = newInstance;
        if (newInstance != null) {
            showFragment(newInstance);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chooseOptionsFragment");
            throw null;
        }
    }

    @Override
    public void onKeywordSelected(Keyword newKeyword) {
        Intrinsics.checkNotNullParameter(newKeyword, "newKeyword");
        Intent intent = new Intent();
        intent.putExtra("keywordReturn", Parcels.wrap(newKeyword));
        setResult(-1, intent);
        supportFinishAfterTransition();
    }

    @Override
    public void setTokenSelected(String phrase, boolean isExcludedPhrase) {
        Intrinsics.checkNotNullParameter(phrase, "phrase");
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.setPhrase(phrase, isExcludedPhrase);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onSourceTypesChanged(List<String> sourceTypes) {
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.setKeywords(sourceTypes);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void setLanguageFilters(List<Language> specificLanguages, List<Language> exceptionLanguages) {
        Intrinsics.checkNotNullParameter(specificLanguages, "specificLanguages");
        Intrinsics.checkNotNullParameter(exceptionLanguages, "exceptionLanguages");
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.setLanguageFilters(specificLanguages, exceptionLanguages);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onBackPressed() {
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.handleBack();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    protected void onCreate(Bundle savedBundle) {
        // Injection must happen before the presenter is used. initialize runs here, before
        // onResume's attachView, with whatever the intent carried; newIntent does not check the
        // keyword or the group id for null.
        super.onCreate(savedBundle);
        setContentView(com.istudio.mediatoolkitmobile.R.layout.activity_querysetup);
        getActivityComponent().injectQuerySetupActivity(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.initialize((Keyword) Parcels.unwrap(getIntent().getParcelableExtra("keyword")),
                    (Long) Parcels.unwrap(getIntent().getParcelableExtra("groupId")));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.istudio.mediatoolkitmobile.R.menu.action_apply, menu);
        this.applyMenuItem = menu != null ? menu.findItem(com.istudio.mediatoolkitmobile.R.id.action_apply) : null;
        MenuItem menuItem2 = this.applyMenuItem;
        if (menuItem2 != null) {
            menuItem2.setTitle(getString(com.istudio.mediatoolkitmobile.R.string.continue_string));
        }
        MenuItem menuItem3 = this.applyMenuItem;
        if (menuItem3 != null) {
            menuItem3.setEnabled(this.applyEnabled);
        }
        MenuItem menuItem4 = this.applyMenuItem;
        if (menuItem4 != null) {
            menuItem4.setVisible(this.applyVisible);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId != 16908332) {
            if (itemId != com.istudio.mediatoolkitmobile.R.id.action_apply) {
                return super.onOptionsItemSelected(item);
            }
            QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
            if (querySetupContract != null) {
                querySetupContract.applyChanges();
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.unsubscribe();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.attachView(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void setPhraseFilters(List<String> includedPhrases, List<String> excludedPhrases) {
        Intrinsics.checkNotNullParameter(includedPhrases, "includedPhrases");
        Intrinsics.checkNotNullParameter(excludedPhrases, "excludedPhrases");
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.setPhraseFilters(includedPhrases, excludedPhrases);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onSortSelected(QuerySetupPresenter.QuerySetupSort sortStepsBy) {
        Intrinsics.checkNotNullParameter(sortStepsBy, "sortStepsBy");
        QuerySetupContract<QuerySetupView> querySetupContract = this.presenter;
        if (querySetupContract != null) {
            querySetupContract.setSortOrder(sortStepsBy);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void displayQueryTooComplex() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(com.istudio.mediatoolkitmobile.R.string.edit_query));
        }
        ConstraintLayout cannotEdit = (ConstraintLayout) findCachedView(ViewIds.cannotEdit);
        Intrinsics.checkNotNullExpressionValue(cannotEdit, "cannotEdit");
        ViewExtensionsKt.setVisible(cannotEdit);
    }

    @Override
    public void displayChooseFolder(KeywordCreate keyword, Long group, boolean isEditMode) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        ChooseFolderFragment newInstance = ChooseFolderFragment.Factory.newInstance(keyword, group, isEditMode);
        this.chooseFolderFragment = newInstance;
        if (newInstance != null) {
            showFragment(newInstance);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chooseFolderFragment");
            throw null;
        }
    }

    /**
     * Static entry points that let Java callers skip the Companion.
     */
    public static Intent createIntent(Context context, Keyword keyword, Long groupId) {
        return Companion.newIntent(context, keyword, groupId);
    }

    public static Keyword parseKeyword(Intent data) {
        return Companion.parseKeyword(data);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The "keyword" and "groupId" keys must match the ones onCreate unwraps.
         */
        public final Intent newIntent(Context context, Keyword keyword, Long groupId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, QuerySetupActivity.class);
            intent.putExtra("keyword", Parcels.wrap(keyword));
            intent.putExtra("groupId", Parcels.wrap(groupId));
            return intent;
        }

        /**
         * Throws if the result intent has no "keywordReturn" keyword, so it should only be called
         * on a result set by onKeywordSelected.
         */
        public final Keyword parseKeyword(Intent data) {
            Intrinsics.checkNotNullParameter(data, "data");
            Object unwrap = Parcels.unwrap(data.getParcelableExtra("keywordReturn"));
            Intrinsics.checkNotNullExpressionValue(unwrap, "Parcels.unwrap(data.getP\u2026xtra(ARG_KEYWORD_RETURN))");
            return (Keyword) unwrap;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Looks views up once and caches them by id.
    @Override
    public View findCachedView(int resId) {
        // Same lazy per-id cache as elsewhere: a null lookup is stored, and it is retried on each
        // call.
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
}
