/*
 * Drives login in steps. checkEmail sends the email to the API's forgotPassword call and, on
 * success, moves the view to the email step. signIn posts the credentials, saves the returned
 * access token in the session, then calls fetchUserProfile. That call marks the session logged in,
 * stores the user and its first organization, saves the user in the repository, and reports
 * success to the view. Each request subscribes on the io scheduler, delivers on the main thread,
 * and is added to the shared CompositeDisposable, so clearing that composite cancels it.
 */
package com.lanrenor.mediatoolkit.login;

import app.session.SessionStore;
import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.user.UserRepository;
import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Single;

/**
 * Presenter which handles login process and logic.
 *
 * @see SessionStore
 * @see UserRepository
 */
public final class LoginPresenterImpl extends BasePresenter<LoginView> implements LoginPresenter<LoginView> {
    /**
     * Receives the fetched user after login, alongside the copy saved in the session.
     */
    private final UserRepository usersRepository;

    /**
     * Provides data for UI and handles business logic
     *
     * @param compositeDisposable disposable for rx
     * @param sessionPrefImpl shared preferences for session
     * @param apiInterface api for network calls
     */
    public LoginPresenterImpl(final io.reactivex.disposables.CompositeDisposable compositeDisposable, final SessionStore sessionPrefImpl, final MediaToolkitApi apiInterface, final UserRepository usersRepo) {
        super(compositeDisposable, sessionPrefImpl, apiInterface);
        this.usersRepository = usersRepo;
    }

    @Override
    public void checkEmail(final String email) {
        this.getView().setViewStates(true, false);
        final io.reactivex.disposables.CompositeDisposable disposables = this.getCompositeDisposable();
        final Single observable = this.getApiInterface().forgotPassword(email).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final DisposableSingleObserver observer = new DisposableSingleObserver<Object>() {
            @Override
            public void onSuccess(final Object t) {
                getView().showLoader(false);
                getView().showEmailStep(email);
            }

            @Override
            public void onError(final Throwable e) {
                getView().showLoader(false);
                handleError(e);
            }
        };
        // The observer is also the Disposable added next. Disposing the composite cancels the
        // pending call, and its callbacks no longer run.
        observable.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void signIn(final String email, final String password) {
        this.getView().setViewStates(true, false);
        final io.reactivex.disposables.CompositeDisposable disposables = this.getCompositeDisposable();
        final Single observable = this.getApiInterface().login(email, password).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final DisposableSingleObserver observer = new DisposableSingleObserver<MediaToolkitApi.DataResponse<MediaToolkitApi.AuthResponse>>() {
            @Override
            public void onSuccess(final MediaToolkitApi.DataResponse<MediaToolkitApi.AuthResponse> t) {
                getView().showLoader(false);
                // The token is saved before fetchUserProfile starts. The profile request is
                // reached only after a successful login.
                getSession().saveToken(t.getData().getAccessToken());
                fetchUserProfile();
            }

            @Override
            public void onError(final Throwable e) {
                getView().showLoader(false);
                // The callback receives the parsed error body. Messages for each field are joined
                // with ", ", so two email messages such as "Required" and "Invalid" become
                // "Required, Invalid". Blank results are skipped, so only fields that have errors
                // get marked.
                handleErrorWithCallback(e, new MvpPresenter.ResultCallback() {
                    @Override
                    public final void onResult(final MediaToolkitApi.ErrorResponse errors) {
                        if (errors.hasErrors()) {
                            String emailError = errors.getFieldMessage("email", ", ");
                            if (!kotlin.text.StringsKt.isBlank(emailError)) {
                                getView().showEmailError(emailError);
                            }

                            String passwordError = errors.getFieldMessage("password", ", ");
                            if (!kotlin.text.StringsKt.isBlank(passwordError)) {
                                getView().showPasswordError(passwordError);
                            }
                        }
                    }
                });
            }
        };
        observable.subscribe(observer);
        disposables.add(observer);
    }

    public final void fetchUserProfile() {
        this.getView().setViewStates(true, false);
        // subscribeWith returns the observer itself, so it can be added to the composite in one
        // expression.
        this.getCompositeDisposable().add(this.getApiInterface().getMe()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<MediaToolkitApi.DataResponse<User>>() {
            @Override
            public void onNext(final MediaToolkitApi.DataResponse<User> t) {
                getSession().setLoggedIn(true, t.getData().getId());
                getSession().saveUser(t.getData());
                // Only the first organization goes into the session. For a user with none, nothing
                // is saved here.
                if (!t.getData().getOrganizations().isEmpty()) {
                    Organization organization = t.getData().getOrganizations().get(0);
                    getSession().saveOrganization(organization);
                }

                usersRepository.saveUser(t.getData());
                // The view is told about success only after the session and repository writes have
                // run.
                getView().onLoginSuccess();
            }

            @Override
            public void onComplete() {
                // The loader is hidden on completion rather than in onNext, so it stays visible
                // until the stream ends. onError hides it as well.
                getView().showLoader(false);
            }

            @Override
            public void onError(final Throwable e) {
                getView().showLoader(false);
                handleError(e);
            }
        }));
    }
}
