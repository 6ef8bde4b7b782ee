/*
 * Writes the presenter straight into the activity's presenter field, supplying it from outside the
 * activity.
 */
package com.lanrenor.mediatoolkit.invitecolleagues;

public final class InviteColleaguesInjector {
    public static final void injectPresenter(final InviteColleaguesActivity instance, final InviteColleaguesPresenter<InviteColleaguesView> presenter) {
        instance.presenter = presenter;
    }
}
