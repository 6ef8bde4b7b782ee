/*
 * Field-injection helper that assigns a members presenter to a MembersListActivity.
 */
package com.lanrenor.mediatoolkit.members;

public final class MembersPresenterInjector {

    public static void injectPresenter(MembersListActivity activity, MembersPresenter<MembersView> presenter) {
        activity.presenter = presenter;
    }
}
