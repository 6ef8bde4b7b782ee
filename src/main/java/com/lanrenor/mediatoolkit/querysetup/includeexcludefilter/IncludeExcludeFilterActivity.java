/*
 * Lets the user set one include/exclude filter (languages, locations or authors) for a keyword,
 * then hands the choice back to the calling screen as result extras. The caller builds the launch
 * intent with Companion.newIntent. onCreate reads the filter type and keyword from it and binds
 * one list adapter and one autocomplete adapter to both the "specifics" and the "exceptions"
 * panel. A radio group picks which panel is shown. Picking an autocomplete suggestion moves that
 * item from the suggestion pool into the chosen list, and clicking a chosen item puts it back in
 * the pool. When the user saves, goes up or presses back, returnResult files the chosen list under
 * the key pair for the current type, and the caller reads it back with the Companion getters.
 */
package com.lanrenor.mediatoolkit.querysetup.includeexcludefilter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.SpacingDecoration;
import app.ui.extensions.ViewExtensionsKt;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.KeywordCreate;
import com.lanrenor.mediatoolkit.model.Language;
import com.lanrenor.mediatoolkit.model.Location;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.autocomplete.AutocompleteAdapters.FilterListener;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.autocomplete.AutocompleteAdapters.LanguageAdapter;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.autocomplete.AutocompleteAdapters.LanguageAutocompleteAdapter;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.autocomplete.AutocompleteAdapters.LocationAdapter;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.autocomplete.AutocompleteAdapters.LocationAutocompleteAdapter;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.autocomplete.AutocompleteAdapters.StringAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.istudio.mediatoolkitmobile.R;

import org.parceler.Parcel;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

/**
 * Screen and callback target in one. It is the view the presenter pushes language and location
 * lists into, and the FilterListener the adapters report selections and item clicks to. Every
 * per-type method switches on filterType, so filterType must be set before any of them runs.
 */
public final class IncludeExcludeFilterActivity extends BaseActivity implements IncludeExcludeFilterView, FilterListener {

    /**
     * Holds the launch-intent builder and the readers for the result extras, so callers never
     * touch the extra keys directly.
     */
    public static final Companion companion = new Companion();
    /**
     * Injected in onCreate before it is used. It gets the filter type once, is attached in
     * onResume and unsubscribed in onPause.
     */
    @Inject
    public IncludeExcludeFilterPresenter<IncludeExcludeFilterView> presenter;
    /**
     * Autocomplete adapters hold the pool of items still offered as suggestions, and list adapters
     * hold the items already chosen. setupAdapters creates only the pair that matches filterType,
     * so the adapters for the other types stay null on this screen.
     */
    public LanguageAutocompleteAdapter languageAutocompleteAdapter;
    public LanguageAdapter languagesAdapter;
    public LocationAutocompleteAdapter locationAutocompleteAdapter;
    public LocationAdapter locationsAdapter;
    /**
     * Chosen author strings. Authors have no suggestion pool and are typed in as free text.
     */
    public StringAdapter authorsAdapter;
    /**
     * Read from the "sourceType" launch extra, and also written back as "filterTypeReturn" so the
     * caller knows which result keys were filled.
     */
    public Companion.FilterType filterType;
    /**
     * Keyword being edited. Its definition's may/not lists decide what is prefilled and which
     * radio button starts checked.
     */
    public KeywordCreate keyword;
    /**
     * Created lazily on the first lookup and keyed by view id, so repeated lookups skip
     * findViewById.
     */
    private HashMap<Integer, View> _$_findViewCache;
    /**
     * The all, specifics and exceptions buttons, added once in onCreate so the checked-change
     * listener can restyle each of them.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Last language list delivered through showLanguages. Replaced on each call.
     */
    private List<Language> languages = Collections.emptyList();
    private List<Location> locations = Collections.emptyList();

    /**
     * Builds the result intent and closes the screen. It is reached from back, the up arrow and
     * the save action, so every way out of the screen returns a result.
     */
    private void returnResult() {
        // Hides the keyboard first, so it does not stay open during the exit transition.
        hideKeyboard();
        Intent intent = new Intent();
        intent.putExtra("filterTypeReturn", Parcels.wrap(filterType));
        List specifics;
        List exceptions;
        // Each branch starts both lists empty and fills at most one of them from the shared
        // adapter, picked by the checked button. With "all" checked, both stay empty. For example,
        // with specifics checked and chosen [en, de], specifics is [en, de] and exceptions is [].
        switch (filterType) {
            case Languages:
                specifics = new ArrayList();
                exceptions = new ArrayList();
                RadioButton specificsBtn = (RadioButton) _$_findCachedViewById(ViewIds.specificsBtn);
                if (specificsBtn.isChecked()) {
                    if (!languagesAdapter.getItems().isEmpty()) {
                        // Passes the adapter's own list object, not a copy, so it is wrapped as it
                        // stands at this moment.
                        specifics = languagesAdapter.getItems();
                    }
                } else {
                    RadioButton exceptionsBtn = (RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn);
                    if (exceptionsBtn.isChecked()) {
                        if (!languagesAdapter.getItems().isEmpty()) {
                            exceptions = languagesAdapter.getItems();
                        }
                    }
                }

                // Both keys are always written for the current type, even when empty. Keys for the
                // other two types are never written.
                intent.putExtra("languageSpecifics", Parcels.wrap(specifics));
                intent.putExtra("languageExceptions", Parcels.wrap(exceptions));
                break;
            case Locations:
                specifics = new ArrayList();
                exceptions = new ArrayList();
                RadioButton specificsBtn2 = (RadioButton) _$_findCachedViewById(ViewIds.specificsBtn);
                if (specificsBtn2.isChecked()) {
                    if (!locationsAdapter.getItems().isEmpty()) {
                        specifics = locationsAdapter.getItems();
                    }
                } else {
                    RadioButton exceptionsBtn2 = (RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn);
                    if (exceptionsBtn2.isChecked()) {
                        if (!locationsAdapter.getItems().isEmpty()) {
                            exceptions = locationsAdapter.getItems();
                        }
                    }
                }

                intent.putExtra("locationSpecifics", Parcels.wrap(specifics));
                intent.putExtra("locationExceptions", Parcels.wrap(exceptions));
                break;
            case Authors:
                specifics = new ArrayList();
                exceptions = new ArrayList();
                RadioButton specificsBtn3 = (RadioButton) _$_findCachedViewById(ViewIds.specificsBtn);
                if (specificsBtn3.isChecked()) {
                    if (!authorsAdapter.getItems().isEmpty()) {
                        specifics = authorsAdapter.getItems();
                    }
                } else {
                    RadioButton exceptionsBtn3 = (RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn);
                    if (exceptionsBtn3.isChecked()) {
                        if (!authorsAdapter.getItems().isEmpty()) {
                            exceptions = authorsAdapter.getItems();
                        }
                    }
                }

                intent.putExtra("authorSpecifics", Parcels.wrap(specifics));
                intent.putExtra("authorExceptions", Parcels.wrap(exceptions));
                break;
            default:
                break;
        }

        // -1 is Activity.RESULT_OK, so the caller treats every exit through this method as a
        // confirmed result.
        setResult(-1, intent);
        supportFinishAfterTransition();
    }

    /**
     * "All" mode hides both inputs and both lists. Both buttons get the same 26dp top and bottom
     * padding because no panel sits under either one.
     */
    private void showAllState() {
        RecyclerView exceptionsRV = (RecyclerView) _$_findCachedViewById(ViewIds.exceptionsRV);
        ViewExtensionsKt.setGone(exceptionsRV);
        TextInputLayout exceptionsIT = (TextInputLayout) _$_findCachedViewById(ViewIds.exceptionsIT);
        ViewExtensionsKt.setGone(exceptionsIT);
        RecyclerView specificsRV = (RecyclerView) _$_findCachedViewById(ViewIds.specificsRV);
        ViewExtensionsKt.setGone(specificsRV);
        TextInputLayout specificsIT = (TextInputLayout) _$_findCachedViewById(ViewIds.specificsIT);
        ViewExtensionsKt.setGone(specificsIT);
        ((RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn)).setPadding(ViewExtensionsKt.dpToPx(12.0F), ViewExtensionsKt.dpToPx(26.0F), 0, ViewExtensionsKt.dpToPx(26.0F));
        ((RadioButton) _$_findCachedViewById(ViewIds.specificsBtn)).setPadding(ViewExtensionsKt.dpToPx(12.0F), ViewExtensionsKt.dpToPx(26.0F), 0, ViewExtensionsKt.dpToPx(26.0F));
    }

    /**
     * Creates adapters for the current type only. The same list adapter is bound to both
     * RecyclerViews, so switching between specifics and exceptions keeps the chosen items and only
     * changes which panel shows them.
     */
    private void setupAdapters() {
        switch (filterType) {
            case Languages:
                languageAutocompleteAdapter = new LanguageAutocompleteAdapter(this);
                // The activity listens for autocomplete picks, which move an item into the chosen
                // list.
                languageAutocompleteAdapter.setListener(this);
                languagesAdapter = new LanguageAdapter();
                // The activity listens for clicks on chosen items, which put the item back into
                // the suggestion pool.
                languagesAdapter.setListener(this);
                RecyclerView specificsRV = (RecyclerView) _$_findCachedViewById(ViewIds.specificsRV);
                specificsRV.setAdapter(languagesAdapter);
                RecyclerView exceptionsRV = (RecyclerView) _$_findCachedViewById(ViewIds.exceptionsRV);
                exceptionsRV.setAdapter(languagesAdapter);
                ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.specificsAC)).setAdapter(languageAutocompleteAdapter);
                ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.exceptionsAC)).setAdapter(languageAutocompleteAdapter);
                break;
            case Locations:
                locationAutocompleteAdapter = new LocationAutocompleteAdapter(this);
                locationAutocompleteAdapter.setListener(this);
                locationsAdapter = new LocationAdapter(this);
                locationsAdapter.setListener(this);
                RecyclerView specificsRV2 = (RecyclerView) _$_findCachedViewById(ViewIds.specificsRV);
                specificsRV2.setAdapter(locationsAdapter);
                RecyclerView exceptionsRV2 = (RecyclerView) _$_findCachedViewById(ViewIds.exceptionsRV);
                exceptionsRV2.setAdapter(locationsAdapter);
                ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.specificsAC)).setAdapter(locationAutocompleteAdapter);
                ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.exceptionsAC)).setAdapter(locationAutocompleteAdapter);
                break;
            // No autocomplete adapter is set for authors. Entries come from the keyboard's done
            // action wired up in onCreate.
            case Authors:
                authorsAdapter = new StringAdapter();
                RecyclerView specificsRV3 = (RecyclerView) _$_findCachedViewById(ViewIds.specificsRV);
                specificsRV3.setAdapter(authorsAdapter);
                RecyclerView exceptionsRV3 = (RecyclerView) _$_findCachedViewById(ViewIds.exceptionsRV);
                exceptionsRV3.setAdapter(authorsAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * Action bar title for the current type. The default branch only mirrors an exhaustive switch
     * over the three enum values.
     */
    private String getFilterTitle() {
        String title;
        switch (filterType) {
            case Languages:
                title = getString(R.string.language);
                break;
            case Locations:
                title = getString(R.string.location);
                break;
            case Authors:
                title = getString(R.string.author);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return title;
    }

    /**
     * Loads the keyword's author filter into the shared list and checks the matching button. Must
     * run after setupAdapters has created authorsAdapter and after the radio listener is
     * registered, so that checking a button also shows its panel.
     */
    private void prefillAuthors() {
        Keyword.Definition keywordData = keyword.getKeywordData();
        // May-authors take precedence. Not-authors are only used when there is no may-list, and
        // "all" is checked when both are null. An empty but non-null may-list still checks
        // specifics.
        if (keywordData.getMayAuthors() != null) {
            for (Keyword.Author author : keywordData.getMayAuthors()) {
                authorsAdapter.addItem(author.getAuthor());
            }

            RadioButton specificsBtn = (RadioButton) _$_findCachedViewById(ViewIds.specificsBtn);
            specificsBtn.setChecked(true);
        } else if (keywordData.getNotAuthors() != null) {
            for (Keyword.Author author : keywordData.getNotAuthors()) {
                authorsAdapter.addItem(author.getAuthor());
            }

            RadioButton exceptionsBtn = (RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn);
            exceptionsBtn.setChecked(true);
        } else {
            RadioButton allBtn = (RadioButton) _$_findCachedViewById(ViewIds.allBtn);
            allBtn.setChecked(true);
        }
    }

    /**
     * Gives both inputs the same per-type hint. Only one of them is visible at a time.
     */
    private void updateHints() {
        TextInputLayout inputLayout;
        switch (filterType) {
            case Languages:
                inputLayout = (TextInputLayout) _$_findCachedViewById(ViewIds.specificsIT);
                inputLayout.setHint(getString(R.string.enter_language));
                inputLayout = (TextInputLayout) _$_findCachedViewById(ViewIds.exceptionsIT);
                inputLayout.setHint(getString(R.string.enter_language));
                break;
            case Locations:
                inputLayout = (TextInputLayout) _$_findCachedViewById(ViewIds.specificsIT);
                inputLayout.setHint(getString(R.string.enter_location));
                inputLayout = (TextInputLayout) _$_findCachedViewById(ViewIds.exceptionsIT);
                inputLayout.setHint(getString(R.string.enter_location));
                break;
            case Authors:
                inputLayout = (TextInputLayout) _$_findCachedViewById(ViewIds.specificsIT);
                inputLayout.setHint(getString(R.string.enter_author));
                inputLayout = (TextInputLayout) _$_findCachedViewById(ViewIds.exceptionsIT);
                inputLayout.setHint(getString(R.string.enter_author));
                break;
            default:
                break;
        }
    }

    /**
     * Sets the per-type labels of the three mode buttons. All three strings change with the type.
     */
    private void updateButtonLabels() {
        RadioButton allBtn;
        RadioButton specificsBtn;
        RadioButton exceptionsBtn;
        switch (filterType) {
            case Languages:
                allBtn = (RadioButton) _$_findCachedViewById(ViewIds.allBtn);
                allBtn.setText(getString(R.string.all_languages));
                specificsBtn = (RadioButton) _$_findCachedViewById(ViewIds.specificsBtn);
                specificsBtn.setText(getString(R.string.track_only_specific_languages));
                exceptionsBtn = (RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn);
                exceptionsBtn.setText(getString(R.string.all_languages_except));
                break;
            case Locations:
                allBtn = (RadioButton) _$_findCachedViewById(ViewIds.allBtn);
                allBtn.setText(getString(R.string.all_locations));
                specificsBtn = (RadioButton) _$_findCachedViewById(ViewIds.specificsBtn);
                specificsBtn.setText(getString(R.string.track_only_specific_locations));
                exceptionsBtn = (RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn);
                exceptionsBtn.setText(getString(R.string.all_locations_except));
                break;
            case Authors:
                allBtn = (RadioButton) _$_findCachedViewById(ViewIds.allBtn);
                allBtn.setText(getString(R.string.all_authors));
                specificsBtn = (RadioButton) _$_findCachedViewById(ViewIds.specificsBtn);
                specificsBtn.setText(getString(R.string.track_only_specific_authors));
                exceptionsBtn = (RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn);
                exceptionsBtn.setText(getString(R.string.all_authors_except));
                break;
            default:
                break;
        }
    }

    /**
     * Shows only the exceptions input and list. The exceptions button's bottom padding drops to
     * 19dp while its panel is open, and the specifics button gets the standard 26dp.
     */
    private void showExceptionsState() {
        RecyclerView specificsRV = (RecyclerView) _$_findCachedViewById(ViewIds.specificsRV);
        ViewExtensionsKt.setGone(specificsRV);
        TextInputLayout specificsIT = (TextInputLayout) _$_findCachedViewById(ViewIds.specificsIT);
        ViewExtensionsKt.setGone(specificsIT);
        RecyclerView exceptionsRV = (RecyclerView) _$_findCachedViewById(ViewIds.exceptionsRV);
        ViewExtensionsKt.setVisible(exceptionsRV);
        TextInputLayout exceptionsIT = (TextInputLayout) _$_findCachedViewById(ViewIds.exceptionsIT);
        ViewExtensionsKt.setVisible(exceptionsIT);
        ((RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn)).setPadding(ViewExtensionsKt.dpToPx(12.0F), ViewExtensionsKt.dpToPx(26.0F), 0, ViewExtensionsKt.dpToPx(19.0F));
        ((RadioButton) _$_findCachedViewById(ViewIds.specificsBtn)).setPadding(ViewExtensionsKt.dpToPx(12.0F), ViewExtensionsKt.dpToPx(26.0F), 0, ViewExtensionsKt.dpToPx(26.0F));
    }

    /**
     * Mirror of showExceptionsState. Shows the specifics panel, gives the specifics button 19dp
     * bottom padding and resets the exceptions button to 26dp.
     */
    private void showSpecificsState() {
        RecyclerView exceptionsRV = (RecyclerView) _$_findCachedViewById(ViewIds.exceptionsRV);
        ViewExtensionsKt.setGone(exceptionsRV);
        TextInputLayout exceptionsIT = (TextInputLayout) _$_findCachedViewById(ViewIds.exceptionsIT);
        ViewExtensionsKt.setGone(exceptionsIT);
        RecyclerView specificsRV = (RecyclerView) _$_findCachedViewById(ViewIds.specificsRV);
        ViewExtensionsKt.setVisible(specificsRV);
        TextInputLayout specificsIT = (TextInputLayout) _$_findCachedViewById(ViewIds.specificsIT);
        ViewExtensionsKt.setVisible(specificsIT);
        ((RadioButton) _$_findCachedViewById(ViewIds.specificsBtn)).setPadding(ViewExtensionsKt.dpToPx(12.0F), ViewExtensionsKt.dpToPx(26.0F), 0, ViewExtensionsKt.dpToPx(19.0F));
        ((RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn)).setPadding(ViewExtensionsKt.dpToPx(12.0F), ViewExtensionsKt.dpToPx(26.0F), 0, ViewExtensionsKt.dpToPx(26.0F));
    }

    /**
     * Moves the picked location from the suggestion pool into the chosen list. It then scrolls
     * whichever panel is visible to the new last row and clears that panel's input.
     */
    @Override
    public void onLocationAutocompleteSelected(Location location) {
        locationsAdapter.addItem(location);
        locationAutocompleteAdapter.removeItem(location);
        TextInputLayout specificsIT = (TextInputLayout) _$_findCachedViewById(ViewIds.specificsIT);
        // Visibility decides which panel's input to clear. In "all" mode neither input is visible,
        // so only the adapter changes happen.
        if (specificsIT.getVisibility() == View.VISIBLE) {
            RecyclerView specificsRV = (RecyclerView) _$_findCachedViewById(ViewIds.specificsRV);
            // Scrolls to the row just added. For example, a third location gives size 3 and
            // position 2.
            specificsRV.smoothScrollToPosition(locationsAdapter.getItems().size() - 1);
            ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.specificsAC)).setText("");
        } else {
            TextInputLayout exceptionsIT = (TextInputLayout) _$_findCachedViewById(ViewIds.exceptionsIT);
            if (exceptionsIT.getVisibility() == View.VISIBLE) {
                RecyclerView exceptionsRV = (RecyclerView) _$_findCachedViewById(ViewIds.exceptionsRV);
                exceptionsRV.smoothScrollToPosition(locationsAdapter.getItems().size() - 1);
                ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.exceptionsAC)).setText("");
            }
        }
    }

    /**
     * Offers a clicked chosen location as a suggestion again, so it can be picked later.
     */
    @Override
    public void onLocationItemClicked(Location location) {
        locationAutocompleteAdapter.addItem(location);
    }

    /**
     * Language version of onLocationAutocompleteSelected, with the same move, scroll and clear
     * steps.
     */
    @Override
    public void onLanguageAutocompleteSelected(Language language) {
        languagesAdapter.addItem(language);
        languageAutocompleteAdapter.removeItem(language);
        TextInputLayout specificsIT = (TextInputLayout) _$_findCachedViewById(ViewIds.specificsIT);
        if (specificsIT.getVisibility() == View.VISIBLE) {
            RecyclerView specificsRV = (RecyclerView) _$_findCachedViewById(ViewIds.specificsRV);
            specificsRV.smoothScrollToPosition(languagesAdapter.getItems().size() - 1);
            ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.specificsAC)).setText("");
        } else {
            TextInputLayout exceptionsIT = (TextInputLayout) _$_findCachedViewById(ViewIds.exceptionsIT);
            if (exceptionsIT.getVisibility() == View.VISIBLE) {
                RecyclerView exceptionsRV = (RecyclerView) _$_findCachedViewById(ViewIds.exceptionsRV);
                exceptionsRV.smoothScrollToPosition(languagesAdapter.getItems().size() - 1);
                ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.exceptionsAC)).setText("");
            }
        }
    }

    /**
     * Read by the author editor listeners in onCreate, which are anonymous classes.
     */
    public final StringAdapter getAuthorsAdapter() {
        return authorsAdapter;
    }

    /**
     * Called through the view interface with the full language list. It splits the list between
     * the chosen list and the suggestion pool according to the keyword's definition.
     */
    @Override
    public void showLanguages(List<Language> languages) {
        this.languages = languages;
        Keyword.Definition keywordData = keyword.getKeywordData();
        // Both adapters are cleared first, so a repeated delivery rebuilds the split instead of
        // adding duplicates.
        languagesAdapter.setItems(Collections.emptyList());
        languageAutocompleteAdapter.setItems(Collections.emptyList());
        // With no language filter at all, every language is offered as a suggestion and "all" is
        // checked.
        if (keywordData.getMayLangs() == null && keywordData.getNotLangs() == null) {
            languageAutocompleteAdapter.setItems(languages);
            RadioButton allBtn = (RadioButton) _$_findCachedViewById(ViewIds.allBtn);
            allBtn.setChecked(true);
        } else {
            for (Language language : languages) {
                // Matching is by country code, and a may-list takes precedence over a not-list.
                // For example, with mayLangs [en] and languages en, de, fr, en is chosen, de and
                // fr are suggested, and specifics is checked. An empty language list checks no
                // button here.
                if (keywordData.getMayLangs() != null) {
                    List<String> mayLangs = keywordData.getMayLangs();
                    if (mayLangs.contains(language.getCountryCode())) {
                        languagesAdapter.addItem(language);
                    } else {
                        languageAutocompleteAdapter.addItem(language);
                    }
                    RadioButton specificsBtn = (RadioButton) _$_findCachedViewById(ViewIds.specificsBtn);
                    specificsBtn.setChecked(true);
                    continue;
                }
                if (keywordData.getNotLangs() != null) {
                    List<String> notLangs = keywordData.getNotLangs();
                    if (notLangs.contains(language.getCountryCode())) {
                        languagesAdapter.addItem(language);
                    } else {
                        languageAutocompleteAdapter.addItem(language);
                    }
                    RadioButton exceptionsBtn = (RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn);
                    exceptionsBtn.setChecked(true);
                }
            }
        }
    }

    /**
     * Offers a clicked chosen language as a suggestion again.
     */
    @Override
    public void onLanguageItemClicked(Language language) {
        languageAutocompleteAdapter.addItem(language);
    }

    /**
     * Back does not run the default handling. It finishes through returnResult, so back saves the
     * current choice as well.
     */
    @Override
    public void onBackPressed() {
        returnResult();
    }

    /**
     * Setup runs in a fixed order. filterType must be read before any per-type method, because a
     * switch on a null enum throws. The adapters must exist before the button labels, hints and
     * author prefill use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_include_exclude_filter);
        // Injection fills presenter, so it must come before setFilterType.
        getActivityComponent().injectIncludeExcludeFilterActivity(this);
        filterType = Parcels.unwrap(getIntent().getParcelableExtra("sourceType"));
        keyword = Parcels.unwrap(getIntent().getParcelableExtra("keyword"));
        presenter.setFilterType(filterType);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Fetched again for the title. The null check covers themes that have no action bar.
        ActionBar titleActionBar = getSupportActionBar();
        if (titleActionBar != null) {
            titleActionBar.setTitle(getFilterTitle());
        }
        setupAdapters();
        updateButtonLabels();
        updateHints();
        RecyclerView specificsRV = (RecyclerView) _$_findCachedViewById(ViewIds.specificsRV);
        specificsRV.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off and motion event splitting is off on both lists, with 4dp
        // spacing between rows. The two lists are set up the same way.
        specificsRV.setNestedScrollingEnabled(false);
        specificsRV.setMotionEventSplittingEnabled(false);
        specificsRV.addItemDecoration(new SpacingDecoration(this, 4.0F));
        RecyclerView exceptionsRV = (RecyclerView) _$_findCachedViewById(ViewIds.exceptionsRV);
        exceptionsRV.setLayoutManager(new LinearLayoutManager(this));
        exceptionsRV.setNestedScrollingEnabled(false);
        exceptionsRV.setMotionEventSplittingEnabled(false);
        exceptionsRV.addItemDecoration(new SpacingDecoration(this, 4.0F));
        AutoCompleteTextView specificsAC = (AutoCompleteTextView) _$_findCachedViewById(ViewIds.specificsAC);
        // Suggestions appear after one typed character.
        specificsAC.setThreshold(1);
        AutoCompleteTextView exceptionsAC = (AutoCompleteTextView) _$_findCachedViewById(ViewIds.exceptionsAC);
        exceptionsAC.setThreshold(1);
        // Order here does not matter to the listener, which compares each button's id with the
        // checked id.
        radioButtons.addAll(Arrays.asList((RadioButton) _$_findCachedViewById(ViewIds.allBtn),
                (RadioButton) _$_findCachedViewById(ViewIds.specificsBtn), (RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn)));
        ((RadioGroup) _$_findCachedViewById(ViewIds.filterRadioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // On each pass, after the button's styling is updated, the panel state for the
                // checked id is applied again. The result is the same on every pass.
                for (RadioButton button : radioButtons) {
                    // the checked option is shown bold and dark, the others normal and grey
                    if (button.getId() == checkedId) {
                        button.setTypeface(null, Typeface.BOLD);
                        button.setTextColor(ContextCompat.getColor(IncludeExcludeFilterActivity.this, R.color.dark));
                    } else {
                        button.setTypeface(null, Typeface.NORMAL);
                        button.setTextColor(ContextCompat.getColor(IncludeExcludeFilterActivity.this, R.color.mid_grey));
                    }
                    RadioButton specificsBtn = (RadioButton) _$_findCachedViewById(ViewIds.specificsBtn);
                    if (checkedId == specificsBtn.getId()) {
                        showSpecificsState();
                        continue;
                    }
                    RadioButton exceptionsBtn = (RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn);
                    if (checkedId == exceptionsBtn.getId()) {
                        showExceptionsState();
                        continue;
                    }
                    RadioButton allBtn = (RadioButton) _$_findCachedViewById(ViewIds.allBtn);
                    if (checkedId == allBtn.getId()) {
                        showAllState();
                    }
                }
            }
        });
        // Only authors need prefilling here. For languages and locations the prefill and the radio
        // state come later, through showLanguages and showLocations.
        if (filterType == Companion.FilterType.Authors) {
            prefillAuthors();
            // authors are free text, added to the list when the keyboard's done action is pressed
            specificsAC.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView editText, int actionId, KeyEvent event) {
                    // Returning true consumes the done action. Any other action returns false and
                    // keeps its default handling.
                    boolean handled = true;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String author = StringsKt.trim(editText.getText()).toString();
                        // The duplicate check uses the trimmed text. For example, "  Ann " is
                        // stored as "Ann" and is not added a second time if "Ann" is already
                        // listed.
                        if (!getAuthorsAdapter().getItems().contains(author)) {
                            AutoCompleteTextView input = (AutoCompleteTextView) _$_findCachedViewById(ViewIds.specificsAC);
                            // Whitespace-only input is not added. The input is cleared only after
                            // a successful add.
                            if (!StringsKt.isBlank(input.getText())) {
                                getAuthorsAdapter().addItem(author);
                                ((RecyclerView) _$_findCachedViewById(ViewIds.specificsRV))
                                        .smoothScrollToPosition(getAuthorsAdapter().getItems().size() - 1);
                                ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.specificsAC)).setText("");
                            }
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            });
            // Same handling for the exceptions input, which shares authorsAdapter, scrolls
            // exceptionsRV and clears exceptionsAC.
            exceptionsAC.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView editText, int actionId, KeyEvent event) {
                    boolean handled = true;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String author = StringsKt.trim(editText.getText()).toString();
                        if (!getAuthorsAdapter().getItems().contains(author)) {
                            AutoCompleteTextView input = (AutoCompleteTextView) _$_findCachedViewById(ViewIds.exceptionsAC);
                            if (!StringsKt.isBlank(input.getText())) {
                                getAuthorsAdapter().addItem(author);
                                ((RecyclerView) _$_findCachedViewById(ViewIds.exceptionsRV))
                                        .smoothScrollToPosition(getAuthorsAdapter().getItems().size() - 1);
                                ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.exceptionsAC)).setText("");
                            }
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            });
        }
    }

    /**
     * Adds a save action, which is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both the up arrow and save finish through returnResult. Other items fall through to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.action_save) {
                returnResult();
            }
        } else {
            returnResult();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Paired with attachView in onResume, so the presenter only delivers to the view while the
     * screen is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    /**
     * Location version of showLanguages. It clears both adapters, then splits by country code with
     * may-locations taking precedence over not-locations. With neither list set, every location is
     * suggested and "all" is checked.
     */
    @Override
    public void showLocations(List<Location> locations) {
        this.locations = locations;
        Keyword.Definition keywordData = keyword.getKeywordData();
        locationsAdapter.setItems(Collections.emptyList());
        locationAutocompleteAdapter.setItems(Collections.emptyList());
        if (keywordData.getMayLocations() == null && keywordData.getNotLocations() == null) {
            locationAutocompleteAdapter.setItems(locations);
            RadioButton allBtn = (RadioButton) _$_findCachedViewById(ViewIds.allBtn);
            allBtn.setChecked(true);
        } else {
            for (Location location : locations) {
                if (keywordData.getMayLocations() != null) {
                    List<String> mayLocations = keywordData.getMayLocations();
                    if (mayLocations.contains(location.getCountryCode())) {
                        locationsAdapter.addItem(location);
                    } else {
                        locationAutocompleteAdapter.addItem(location);
                    }
                    RadioButton specificsBtn = (RadioButton) _$_findCachedViewById(ViewIds.specificsBtn);
                    specificsBtn.setChecked(true);
                    continue;
                }
                if (keywordData.getNotLocations() != null) {
                    List<String> notLocations = keywordData.getNotLocations();
                    if (notLocations.contains(location.getCountryCode())) {
                        locationsAdapter.addItem(location);
                    } else {
                        locationAutocompleteAdapter.addItem(location);
                    }
                    RadioButton exceptionsBtn = (RadioButton) _$_findCachedViewById(ViewIds.exceptionsBtn);
                    exceptionsBtn.setChecked(true);
                }
            }
        }
    }

    /**
     * Lazily creates the cache and fills it on a miss. A null lookup result is stored but still
     * counts as a miss, so findViewById is tried again next time.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }

        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static helpers that own the extra keys. The getters unwrap what returnResult wrote, so
     * callers should read getFilterType first and then use only the pair for that type.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Wraps the type and keyword with Parceler under the keys that onCreate unwraps.
         */
        public final Intent newIntent(Context context, FilterType filterType, KeywordCreate keyword) {
            Intent intent = new Intent(context, IncludeExcludeFilterActivity.class);
            intent.putExtra("sourceType", Parcels.wrap(filterType));
            intent.putExtra("keyword", Parcels.wrap(keyword));
            return intent;
        }

        /**
         * Reads one half of the author pair. The two lists are never both non-empty for one
         * result.
         */
        public final List<String> getAuthorExceptions(Intent data) {
            return Parcels.unwrap(data.getParcelableExtra("authorExceptions"));
        }

        public final List<String> getAuthorSpecifics(Intent data) {
            return Parcels.unwrap(data.getParcelableExtra("authorSpecifics"));
        }

        public final FilterType getFilterType(Intent data) {
            return Parcels.unwrap(data.getParcelableExtra("filterTypeReturn"));
        }

        public final List<Language> getLanguageExceptions(Intent data) {
            return Parcels.unwrap(data.getParcelableExtra("languageExceptions"));
        }

        public final List<Language> getLanguageSpecifics(Intent data) {
            return Parcels.unwrap(data.getParcelableExtra("languageSpecifics"));
        }

        public final List<Location> getLocationExceptions(Intent data) {
            return Parcels.unwrap(data.getParcelableExtra("locationExceptions"));
        }

        public final List<Location> getLocationSpecifics(Intent data) {
            return Parcels.unwrap(data.getParcelableExtra("locationSpecifics"));
        }

        /**
         * Parceler-annotated, so it can be wrapped into the intent extras both on launch and on
         * return.
         */
        @Parcel
        public enum FilterType {
            Languages,
            Locations,
            Authors
        }
    }
}
