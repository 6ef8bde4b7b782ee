/*
 * Submits a new account registration through the API and, on success, stores the returned login in
 * the session and the user repository before telling the view it succeeded. The request runs as a
 * Single on the IO scheduler and delivers its result on the Android main thread, so every view
 * call happens on the UI thread. The observer is added to the base presenter's composite
 * disposable, so it is disposed together with the presenter's other requests. Failures hide the
 * loader and go to the base presenter's error handler.
 */
package com.lanrenor.mediatoolkit.registerform;

import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.data.retrofit.MediaToolkitApi.AuthResponse;
import com.lanrenor.common.data.retrofit.MediaToolkitApi.DataResponse;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.user.UserRepository;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Single;

public final class RegisterFormPresenterImpl extends BasePresenter<RegisterFormView> implements
    RegisterFormPresenter<RegisterFormView> {

  private final UserRepository usersRepository;

  public RegisterFormPresenterImpl(io.reactivex.disposables.CompositeDisposable compositeDisposable,
      SessionStore sessionPrefImpl, UserRepository usersRepo,
      MediaToolkitApi apiInterface) {
    super(compositeDisposable, sessionPrefImpl, apiInterface);
    this.usersRepository = usersRepo;
  }

  @Override
  public void register(String confirmationToken, String email, String name, String password,
      String languageCode, String phone) {
    getView().setViewStates(true, false);
    Single<DataResponse<AuthResponse>> request = getApiInterface()
        .register(confirmationToken, email, name, password, languageCode, phone)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    DisposableSingleObserver<DataResponse<AuthResponse>> observer = new DisposableSingleObserver<DataResponse<AuthResponse>>() {
      @Override
      public void onSuccess(DataResponse<AuthResponse> authResponse) {
        // The base presenter's logout runs first, so the session save below comes after it;
        // reordering the two would run logout over the login that was just saved.
        RegisterFormPresenterImpl.this.logout(false);
        getSession().saveLogin(authResponse.getData(),
            authResponse.getData().getAccessToken());
        usersRepository.saveUser(authResponse.getData());
        usersRepository.saveUser(authResponse.getData());
        // The loader is hidden after success.
        getView().showLoader(false);
        getView().showSuccess();
      }

      @Override
      public void onError(Throwable e) {
        getView().showLoader(false);
        handleError(e);
      }
    };
    request.subscribe(observer);
    // Registering the observer lets the shared composite dispose this request when the presenter
    // releases its subscriptions.
    getCompositeDisposable().add(observer);
  }

  public final UserRepository getUsersRepository() {
    return usersRepository;
  }
}
