/*
 * Writes the presenter straight into the fragment's field, so that field must stay reachable from
 * this package.
 */
package com.lanrenor.mediatoolkit.mentions;

/**
 * Injects the presenter into MentionsFragment.
 */
public final class MentionsFragmentInjector {

    public static void injectPresenter(MentionsFragment fragment, MentionsView<MentionsPresenter> presenter) {
        fragment.presenter = presenter;
    }
}
