package com.lanrenor.common.mvp;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;

/**
 * Controls the logic of an {@link MvpView}.
 */
public interface MvpPresenter<TView extends MvpView> {

    interface ResultCallback {
        void onResult(MediaToolkitApi.ErrorResponse errorResponse);
    }

    /**
     * Attaches a view to the presenter.
     *
     * @param view view implementing {@link MvpView}
     */
    void attachView(@androidx.annotation.NonNull TView view);

    /**
     * AccountFragment passes true, and only after the user confirms the logout dialog.
     */
    void logout(boolean logout);
    
    /**
     * AccountFragment attaches in onResume and calls this in onPause, so each attach has a
     * matching unsubscribe.
     */
    void unsubscribe();

}
