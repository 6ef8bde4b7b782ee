package com.lanrenor.mediatoolkit.forgotpassword;

import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;

import e.b.c0.e_2;
import e.b.u;

import kotlin.p.d.i_2;

public final class EnterNewPasswordPresenterImpl extends BasePresenter<EnterNewPasswordView>
        implements EnterNewPasswordPresenter<EnterNewPasswordView> {

    public EnterNewPasswordPresenterImpl(e.b.y.a_2 compositeDisposable, SessionStore sessionPrefImpl, MediaToolkitApi apiInterface) {
        super(compositeDisposable, sessionPrefImpl, apiInterface);
    }

    /**
     * Lets the anonymous observer reach the view.
     */
    public static final EnterNewPasswordView getView$p(EnterNewPasswordPresenterImpl presenter) {
        return presenter.getView();
    }

    @Override
    public void resetPassword(String resetToken, String email, String password) {

        e.b.y.a_2 compositeDisposable;
        u<Object> request;
        e_2 observer;

        i_2.e(resetToken, "resetToken");
        i_2.e(email, "email");
        i_2.e(password, "newPassword");

        getView().setViewStates(true, false);

        compositeDisposable = this.getCompositeDisposable();
        request = this.getApiInterface().resetPassword(resetToken, email, password)
                .n(e.b.e0.a_2.b())
                .k(e.b.x.b.a_2.a());
        observer = new e_2<Object>() {
            @Override
            public void g(Object t) {
                i_2.e(t, "t");
                // Progress is hidden on both outcomes before the view is notified.
                EnterNewPasswordPresenterImpl.getView$p(EnterNewPasswordPresenterImpl.this).setProgressVisible(false);
                EnterNewPasswordPresenterImpl.getView$p(EnterNewPasswordPresenterImpl.this).onPasswordChanged();
            }

            @Override
            public void onError(Throwable e1) {
                i_2.e(e1, "e");
                EnterNewPasswordPresenterImpl.getView$p(EnterNewPasswordPresenterImpl.this).setProgressVisible(false);
                // Errors go to the shared handleError, and onPasswordChanged is not called.
                EnterNewPasswordPresenterImpl.this.handleError(e1);
            }
        };
        request.o(observer);
        // Registering the observer here means it is disposed together with the presenter's other
        // subscriptions.
        compositeDisposable.c((e.b.y.b_2) observer);
    }
}
