/*
 * Presenter for the do-not-disturb screen; it hands its disposables, session store and API client
 * to BasePresenter and adds no behavior of its own.
 */
package com.lanrenor.mediatoolkit.donotdisturb;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;

import app.session.SessionStore;
import io.reactivex.disposables.CompositeDisposable;

public final class DoNotDisturbPresenterImpl extends BasePresenter<DoNotDisturbView> implements DoNotDisturbPresenter<DoNotDisturbView> {

    public DoNotDisturbPresenterImpl(CompositeDisposable compositeDisposable, SessionStore sessionPrefImpl, MediaToolkitApi apiInterface) {
        super(compositeDisposable, sessionPrefImpl, apiInterface);
    }

    /**
     * Only delegates to BasePresenter; the activity calls it from onResume.
     */
    @Override
    public void attachView(DoNotDisturbView view) {
        super.attachView(view);
    }
}
