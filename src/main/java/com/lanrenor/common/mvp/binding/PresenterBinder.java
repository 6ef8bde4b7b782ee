package com.lanrenor.common.mvp.binding;

import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;

/**
 * Injects the API interface and the session store into a {@link BaseActivity}.
 */
public final class PresenterBinder {

    /**
     * Writes the field directly and replaces any earlier value, so it must run before the activity
     * reads apiInterface.
     */
    public static void setApiInterface(BaseActivity activity, MediaToolkitApi retrofitService) {
        activity.apiInterface = retrofitService;
    }

    /**
     * Same rule for the session store: a null here leaves the activity with no session.
     */
    public static void setSessionPref(BaseActivity activity, SessionStore sessionPrefs) {
        activity.session = sessionPrefs;
    }
}
