/*
 * Assigns the presenter field of a DoNotDisturbActivity from outside the class.
 */
package com.lanrenor.mediatoolkit.donotdisturb;

public final class DoNotDisturbActivityBinder {

    public static void setPresenter(DoNotDisturbActivity activity, DoNotDisturbPresenter<DoNotDisturbView> presenter) {
        activity.presenter = presenter;
    }
}
