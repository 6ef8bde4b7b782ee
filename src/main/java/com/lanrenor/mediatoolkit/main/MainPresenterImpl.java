/*
 * Main-screen presenter that, on each view attach, fetches the user's Intercom hash from the API
 * and saves it to the session, but only when the user is logged in and no hash is stored yet.
 */
package com.lanrenor.mediatoolkit.main;

import android.annotation.SuppressLint;

import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.mediatoolkit.user.UserRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class MainPresenterImpl extends BasePresenter<MainView> implements MainPresenter<MainView> {

    public MainPresenterImpl(CompositeDisposable compositeSubscription,
                             SessionStore sessionPref,
                             MediaToolkitApi apiInterface,
                             UserRepository usersRepo) {
        super(compositeSubscription, sessionPref, apiInterface);
    }

    @Override
    public void attachView(MainView view) {
        super.attachView(view);
        loadCurrentUser();
    }

    @SuppressLint("CheckResult")
    private void loadCurrentUser() {
        // Once a hash is saved this check fails, so later resumes make no request; a failed
        // request leaves the hash null, so the next attach tries again.
        if (getSession().isLoggedIn() && getSession().getUserHmac() == null) {
            // The returned Disposable is not kept (hence the CheckResult suppression), so this
            // request is not added to the composite disposable.
            getApiInterface().getIntercomHash()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        getSession().saveUserHmac(response.getData().getIntercomHash());
                    }, error -> {
                        handleError(error);
                        error.printStackTrace();
                    }, NoOpAction.INSTANCE);
        }
    }
}
