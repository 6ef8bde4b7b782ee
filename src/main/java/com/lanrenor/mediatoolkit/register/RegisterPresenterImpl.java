/*
 * Runs signup as a chain of two requests: a signup check whose response must be allowed, then the
 * signUp call for the same email. The work runs on the io scheduler, and results are delivered on
 * the main thread. There the view's loader is hidden, and either the thank-you dialog or the base
 * error handling follows. The observer is added to the shared composite disposable so the base
 * presenter can dispose it.
 */
package com.lanrenor.mediatoolkit.register;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.mediatoolkit.model.api.CheckSignup;
import com.lanrenor.mediatoolkit.model.api.CheckSignupResponse;

import app.session.SessionStore;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class RegisterPresenterImpl extends BasePresenter<RegisterView> implements RegisterPresenter<RegisterView> {
	@Override
	public void register(String email) {
		this.getView().setViewStates(true, false);
		CompositeDisposable compositeDisposable = this.getCompositeDisposable();
		// A disallowed response becomes an error in EmailCheckMapper, so signUp is skipped and
		// onError runs. The mapper never completes empty, so flatMapSingle always receives a value
		// or an error.
		Single request = this.getApiInterface().checkSignup(new CheckSignup(email, "SIGNUP_CLIENT_KEY_PLACEHOLDER")).flatMapMaybe(EmailCheckMapper.INSTANCE).flatMapSingle(new Function<CheckSignupResponse, SingleSource<? extends MediaToolkitApi.DataResponse<Object>>>() {
			@Override
			public final SingleSource<? extends MediaToolkitApi.DataResponse<Object>> apply(CheckSignupResponse it) {
				return RegisterPresenterImpl.this.getApiInterface().signUp(email);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		DisposableSingleObserver<Object> observer = new DisposableSingleObserver<Object>() {
			@Override
			public void onSuccess(Object t) {
				// The loader is hidden after both success and failure.
				RegisterPresenterImpl.this.getView().showLoader(false);
				RegisterPresenterImpl.this.getView().showThankYou(email);
			}

			@Override
			public void onError(Throwable e) {
				RegisterPresenterImpl.this.getView().showLoader(false);
				RegisterPresenterImpl.this.handleError(e);
			}
		};
		request.subscribe(observer);
		// The observer is added after subscribing. A result that arrives before disposal still
		// reaches the view.
		compositeDisposable.add(observer);
	}

	public RegisterPresenterImpl(CompositeDisposable compositeDisposable, SessionStore sessionPrefImpl, MediaToolkitApi apiInterface) {
		super(compositeDisposable, sessionPrefImpl, apiInterface);
	}
}
