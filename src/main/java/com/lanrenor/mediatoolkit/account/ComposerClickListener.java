/*
 * Single shared click listener that opens the Intercom message composer; the account screen
 * attaches it to its support row.
 */
package com.lanrenor.mediatoolkit.account;

import android.view.View;

import io.intercom.android.sdk.Intercom;

final class ComposerClickListener implements View.OnClickListener {
    public static final ComposerClickListener INSTANCE = new ComposerClickListener();

    @Override
    public final void onClick(View it) {
        Intercom.client().displayMessageComposer();
    }
}
