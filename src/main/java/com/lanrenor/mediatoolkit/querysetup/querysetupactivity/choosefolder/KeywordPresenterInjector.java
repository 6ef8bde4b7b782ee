package com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder;

/**
 * Sets the fragment's presenter field directly, for injection code to call.
 */
public final class KeywordPresenterInjector {

    public static void setPresenter(ChooseFolderFragment fragment, KeywordPresenter<KeywordView> presenter) {
        fragment.presenter = presenter;
    }
}
