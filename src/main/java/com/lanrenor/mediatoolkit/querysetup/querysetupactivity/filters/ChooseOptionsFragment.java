/*
 * The host activity must implement OnChooseOptionsFragmentInteractionListener: onAttach takes it
 * or throws. The two buttons pass KEYWORDS_FIRST or SOURCES_FIRST to select, which forwards the
 * choice to the host. onDetach clears the listener, so clicks after detach do nothing. newInstance
 * creates the fragment with no arguments, as it keeps no state of its own.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.common.mvp.binding.BaseFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupPresenter;

/**
 * The first step of the query setup: whether the wizard asks for keywords or for sources first.
 */
public final class ChooseOptionsFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    private OnChooseOptionsFragmentInteractionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChooseOptionsFragmentInteractionListener) {
            listener = (OnChooseOptionsFragmentInteractionListener) context;
        } else {
            // A host without the interface fails as soon as the fragment is attached, not on the
            // first click.
            throw new RuntimeException(context + " must implement OnChooseOptionsFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener drops the reference to the detached activity. select checks for
        // null before each call.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.keywordsFirstButton).setOnClickListener(v -> select(QuerySetupPresenter.QuerySetupSort.KEYWORDS_FIRST));
        view.findViewById(R.id.sourcesFirstButton).setOnClickListener(v -> select(QuerySetupPresenter.QuerySetupSort.SOURCES_FIRST));
    }

    private void select(QuerySetupPresenter.QuerySetupSort sort) {
        if (listener != null) {
            listener.onSortSelected(sort);
        }
    }

    public interface OnChooseOptionsFragmentInteractionListener {
        void onSortSelected(QuerySetupPresenter.QuerySetupSort sortStepsBy);
    }

    public static final class Companion {
        private Companion() {
        }

        public final ChooseOptionsFragment newInstance() {
            return new ChooseOptionsFragment();
        }
    }
}
