/*
 * Field-injection helper that assigns a main-screen presenter to a MainActivity.
 */
package com.lanrenor.mediatoolkit.main;

public final class MainPresenterInjector {

    public static void injectPresenter(MainActivity activity, MainPresenter<MainView> presenter) {
        activity.presenter = presenter;
    }
}
