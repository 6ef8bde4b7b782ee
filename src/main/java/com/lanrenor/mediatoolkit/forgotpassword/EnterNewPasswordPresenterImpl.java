/*
 * Sends the password reset request for the new password screen and reports back to the attached
 * view. The call runs on the io scheduler, and its result is handled on the Android main thread,
 * where the view is updated. The observer is kept in the shared CompositeDisposable.
 */
package com.lanrenor.mediatoolkit.forgotpassword;

import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class EnterNewPasswordPresenterImpl extends BasePresenter<EnterNewPasswordView>
        implements EnterNewPasswordPresenter<EnterNewPasswordView> {

    public EnterNewPasswordPresenterImpl(io.reactivex.disposables.CompositeDisposable compositeDisposable, SessionStore sessionPrefImpl, MediaToolkitApi apiInterface) {
        super(compositeDisposable, sessionPrefImpl, apiInterface);
    }

    /**
     * Static accessor that lets the anonymous observer reach the view through getView.
     */
    public static final EnterNewPasswordView getView$p(EnterNewPasswordPresenterImpl presenter) {
        return presenter.getView();
    }

    @Override
    public void resetPassword(String resetToken, String email, String password) {

        io.reactivex.disposables.CompositeDisposable compositeDisposable;
        Single<Object> request;
        DisposableSingleObserver observer;

        Intrinsics.checkNotNullParameter(resetToken, "resetToken");
        Intrinsics.checkNotNullParameter(email, "email");
        // Any null argument throws before the view changes or a request is made.
        Intrinsics.checkNotNullParameter(password, "newPassword");

        // The view is updated synchronously on the calling thread, before the request is
        // subscribed.
        getView().setViewStates(true, false);

        compositeDisposable = this.getCompositeDisposable();
        request = this.getApiInterface().resetPassword(resetToken, email, password)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        observer = new DisposableSingleObserver<Object>() {
            @Override
            public void onSuccess(Object t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Progress is turned off in both outcomes before the result is passed on.
                EnterNewPasswordPresenterImpl.getView$p(EnterNewPasswordPresenterImpl.this).showProgress(false);
                EnterNewPasswordPresenterImpl.getView$p(EnterNewPasswordPresenterImpl.this).onPasswordChanged();
            }

            @Override
            public void onError(Throwable e1) {
                Intrinsics.checkNotNullParameter(e1, "e");
                EnterNewPasswordPresenterImpl.getView$p(EnterNewPasswordPresenterImpl.this).showProgress(false);
                // Errors go to the shared handleError, not to a screen-specific callback.
                EnterNewPasswordPresenterImpl.this.handleError(e1);
            }
        };
        request.subscribe(observer);
        // Adding the observer to the CompositeDisposable lets disposing that container cancel this
        // request together with the presenter's other work.
        compositeDisposable.add((io.reactivex.disposables.Disposable) observer);
    }
}
