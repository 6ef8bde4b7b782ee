/*
 * newInstance stores the KeywordCreate under "keywordData", and onCreate reads it back.
 * onViewCreated labels each filter row from that keyword's definition and makes each row start its
 * editor screen for a result. On an OK result, onActivityResult parses the returned data with the
 * editor's companion and passes it to the host listener. onResume asks the host to show the
 * Filters step.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.common.mvp.binding.BaseFragment;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.KeywordCreate;
import com.lanrenor.mediatoolkit.model.Language;
import com.lanrenor.mediatoolkit.model.Location;
import com.lanrenor.mediatoolkit.querysetup.allowedsentiment.AllowedSentimentActivity;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterActivity;
import com.lanrenor.mediatoolkit.querysetup.influencescore.InfluenceScoreActivity;

import org.parceler.Parcels;

import java.util.List;

import kotlin.Pair;

/**
 * The filters step of the query setup: languages, locations, authors, sentiment and influence
 * score, each edited on its own screen and handed to the host when that screen returns.
 */
public final class FiltersFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    /**
     * Each editor gets its own code, so onActivityResult can tell which one returned.
     */
    private static final int LANGUAGES_REQUEST_CODE = 201;
    private static final int LOCATIONS_REQUEST_CODE = 202;
    private static final int AUTHORS_REQUEST_CODE = 203;
    private static final int SENTIMENT_REQUEST_CODE = 204;
    private static final int INFLUENCE_REQUEST_CODE = 205;

    private KeywordCreate keyword;
    private OnFiltersFragmentInteractionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFiltersFragmentInteractionListener) {
            listener = (OnFiltersFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFiltersFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built without arguments, so it has to come
        // from newInstance.
        keyword = Parcels.unwrap(requireArguments().getParcelable("keywordData"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filters, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Languages, locations and authors share one editor activity, told apart by FilterType.
        // Each editor gets the current keyword so it starts from the existing filters.
        view.findViewById(R.id.languagesFilter).setOnClickListener(v -> startActivityForResult(
                IncludeExcludeFilterActivity.companion.newIntent(requireContext(), IncludeExcludeFilterActivity.Companion.FilterType.Languages, keyword),
                LANGUAGES_REQUEST_CODE));
        view.findViewById(R.id.locationsFilter).setOnClickListener(v -> startActivityForResult(
                IncludeExcludeFilterActivity.companion.newIntent(requireContext(), IncludeExcludeFilterActivity.Companion.FilterType.Locations, keyword),
                LOCATIONS_REQUEST_CODE));
        view.findViewById(R.id.authorsFilter).setOnClickListener(v -> startActivityForResult(
                IncludeExcludeFilterActivity.companion.newIntent(requireContext(), IncludeExcludeFilterActivity.Companion.FilterType.Authors, keyword),
                AUTHORS_REQUEST_CODE));
        view.findViewById(R.id.sentimentFilter).setOnClickListener(v -> startActivityForResult(
                AllowedSentimentActivity.Companion.createIntent(requireContext(), keyword), SENTIMENT_REQUEST_CODE));
        view.findViewById(R.id.influenceFilter).setOnClickListener(v -> startActivityForResult(
                InfluenceScoreActivity.Companion.newIntent(requireContext(), keyword), INFLUENCE_REQUEST_CODE));

        // For example, two languages included give "(2)" after the language label, and no authors
        // included but three excluded give "(-3)".
        Keyword.Definition definition = keyword.getKeywordData();
        ((TextView) view.findViewById(R.id.languagesFilter)).setText(describe(R.string.language, definition.getMayLangs(), definition.getNotLangs()));
        ((TextView) view.findViewById(R.id.locationsFilter)).setText(describe(R.string.location, definition.getMayLocations(), definition.getNotLocations()));
        ((TextView) view.findViewById(R.id.authorsFilter)).setText(describe(R.string.author, definition.getMayAuthors(), definition.getNotAuthors()));
        ((TextView) view.findViewById(R.id.sentimentFilter)).setText(describe(R.string.sentiment, definition.getAllowedSentiments(), null));
        // Both limits null shows the plain label. Otherwise a missing min shows as 0 and a missing
        // max as 10; for example, min 3 and max null append ": 3 - 10".
        Integer min = definition.getMinInfluenceScore();
        Integer max = definition.getMaxInfluenceScore();
        ((TextView) view.findViewById(R.id.influenceFilter)).setText(getString(R.string.influence_score)
                + (min == null && max == null ? "" : ": " + (min == null ? 0 : min) + " - " + (max == null ? 10 : max)));
    }

    /**
     * The row label with the number of included, or else excluded, values.
     */
    private String describe(int labelResId, List<?> included, List<?> excluded) {
        String label = getString(labelResId);
        // Included values take precedence. With two included and five excluded, only "(2)"
        // appears. Null and empty lists count the same, and when both are null or empty the label
        // stands alone. Sentiment passes null for excluded, so only its included count can show.
        if (included != null && !included.isEmpty()) {
            return label + " (" + included.size() + ")";
        }
        if (excluded != null && !excluded.isEmpty()) {
            return label + " (-" + excluded.size() + ")";
        }
        return label;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            // The step title is Filters, with enabled and editable both true.
            listener.showTracking(getString(R.string.filters), true, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, missing data or a detached fragment leaves the host unchanged.
        if (resultCode != Activity.RESULT_OK || data == null || listener == null) {
            return;
        }
        // The include/exclude activity's companion parses the specific and exception lists for all
        // three of its filter types.
        IncludeExcludeFilterActivity.Companion filters = IncludeExcludeFilterActivity.companion;
        switch (requestCode) {
            case LANGUAGES_REQUEST_CODE:
                listener.setLanguageFilters(filters.getLanguageSpecifics(data), filters.getLanguageExceptions(data));
                break;
            case LOCATIONS_REQUEST_CODE:
                listener.setLocationFilters(filters.getLocationSpecifics(data), filters.getLocationExceptions(data));
                break;
            case AUTHORS_REQUEST_CODE:
                listener.setAuthorFilters(filters.getAuthorSpecifics(data), filters.getAuthorExceptions(data));
                break;
            case SENTIMENT_REQUEST_CODE:
                listener.setSentimentFilters(AllowedSentimentActivity.Companion.parseResult(data));
                break;
            case INFLUENCE_REQUEST_CODE:
                // The pair is read as (min, max) and unboxed into setInfluenceRange's int
                // parameters.
                Pair<Integer, Integer> range = InfluenceScoreActivity.Companion.parseScoreRange(data);
                listener.setInfluenceRange(range.getFirst(), range.getSecond());
                break;
            // Request codes not listed above are ignored.
            default:
                break;
        }
    }

    /**
     * The host gets each editor's result. Specific and exception values arrive as separate lists.
     */
    public interface OnFiltersFragmentInteractionListener {
        void showTracking(String title, boolean enabled, boolean editable);

        void setLanguageFilters(List<Language> specificLanguages, List<Language> exceptionLanguages);

        void setLocationFilters(List<Location> specificLocations, List<Location> exceptionLocations);

        void setAuthorFilters(List<String> specificAuthors, List<String> exceptionAuthors);

        void setSentimentFilters(List<Keyword.AllowedSentiment> allowedSentiments);

        void setInfluenceRange(int min, int max);
    }

    public static final class Companion {
        private Companion() {
        }

        public final FiltersFragment newInstance(KeywordCreate keyword) {
            FiltersFragment fragment = new FiltersFragment();
            Bundle args = new Bundle();
            // The key "keywordData" is the one onCreate reads back.
            args.putParcelable("keywordData", Parcels.wrap(keyword));
            fragment.setArguments(args);
            return fragment;
        }
    }
}
