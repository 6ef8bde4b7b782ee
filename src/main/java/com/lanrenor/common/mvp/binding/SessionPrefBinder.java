package com.lanrenor.common.mvp.binding;

import app.session.SessionStore;

/**
 * Injects the session store into a {@link BaseFragment}.
 */
public final class SessionPrefBinder {

    /**
     * Replaces any earlier store, so it must run before the fragment reads session.
     */
    public static void setSessionPref(BaseFragment baseFragment, SessionStore sessionPref) {
        baseFragment.session = sessionPref;
    }
}
