package com.lanrenor.mediatoolkit.login;

import app.session.SessionStore;
import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.user.UserRepository;
import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;

import e.b.c0.e_2;
import e.b.u;

/**
 * Presenter which handles login process and logic.
 *
 * @see SessionStore
 * @see UserRepository
 */
public final class LoginPresenterImpl extends BasePresenter<LoginView> implements LoginPresenter<LoginView> {
    private final UserRepository usersRepository;

    /**
     * Provides data for UI and handles business logic
     *
     * @param compositeDisposable disposable for rx
     * @param sessionPrefImpl shared preferences for session
     * @param apiInterface api for network calls
     */
    public LoginPresenterImpl(final e.b.y.a_2 compositeDisposable, final SessionStore sessionPrefImpl, final ApiInterface apiInterface, final UserRepository usersRepo) {
        super(compositeDisposable, sessionPrefImpl, apiInterface);
        this.usersRepository = usersRepo;
    }

    @Override
    public void checkEmail(final String email) {
        this.getView().setViewStates(true, false);
        final e.b.y.a_2 disposables = this.getCompositeDisposable();
        final u observable = this.getApiInterface().forgotPassword(email).n(e.b.e0.a_2.b()).k(e.b.x.b.a_2.a());
        final e_2 observer = new e_2<Object>() {
            @Override
            public void g(final Object t) {
                getView().setButtonsEnabled(false);
                // The email is handed back so the next step can show the address that was checked.
                getView().showEmailStep(email);
            }

            @Override
            public void onError(final Throwable e) {
                getView().setButtonsEnabled(false);
                handleError(e);
            }
        };
        observable.o(observer);
        disposables.c(observer);
    }

    @Override
    public void signIn(final String email, final String password) {
        this.getView().setViewStates(true, false);
        final e.b.y.a_2 disposables = this.getCompositeDisposable();
        final u observable = this.getApiInterface().login(email, password).n(e.b.e0.a_2.b()).k(e.b.x.b.a_2.a());
        final e_2 observer = new e_2<ApiInterface.DataResponse<ApiInterface.AuthResponse>>() {
            @Override
            public void g(final ApiInterface.DataResponse<ApiInterface.AuthResponse> t) {
                getView().setButtonsEnabled(false);
                // The token is stored before the profile fetch starts. Login only counts as
                // successful once that fetch returns.
                getSession().saveToken(t.getData().getAccessToken());
                fetchUserProfile();
            }

            @Override
            public void onError(final Throwable e) {
                getView().setButtonsEnabled(false);
                // Only the "email" and "password" field errors reach the view. Several messages
                // for one field are joined with ", ", so two email messages "a" and "b" become "a,
                // b".
                handleErrorWithCallback(e, new MvpPresenter.ResultCallback() {
                    @Override
                    public final void onResult(final ApiInterface.ErrorResponse errors) {
                        if (errors.hasErrors()) {
                            String emailError = errors.getFieldMessage("email", ", ");
                            if (!kotlin.u.d_2.e(emailError)) {
                                getView().showEmailError(emailError);
                            }

                            String passwordError = errors.getFieldMessage("password", ", ");
                            if (!kotlin.u.d_2.e(passwordError)) {
                                getView().showPasswordError(passwordError);
                            }
                        }
                    }
                });
            }
        };
        observable.o(observer);
        disposables.c(observer);
    }

    /**
     * Public, so the profile can be fetched again without a new sign-in. It resets the view state
     * first, as the other requests do.
     */
    public final void fetchUserProfile() {
        this.getView().setViewStates(true, false);
        this.getCompositeDisposable().c(this.getApiInterface().getMe()
                .subscribeOn(e.b.e0.a_2.b())
                .observeOn(e.b.x.b.a_2.a())
                .subscribeWith(new e.b.c0.d_2<ApiInterface.DataResponse<User>>() {
            @Override
            public void onNext(final ApiInterface.DataResponse<User> t) {
                // The logged-in flag is saved with the user's id before the user object itself.
                getSession().setLoggedIn(true, t.getData().getId());
                getSession().saveUser(t.getData());
                // Only the first organization is saved. A user with none leaves the session's
                // organization unchanged.
                if (!t.getData().getOrganizations().isEmpty()) {
                    Organization organization = t.getData().getOrganizations().get(0);
                    getSession().saveOrganization(organization);
                }

                usersRepository.saveUser(t.getData());
                // Success is reported only after the session and the repository both hold the new
                // user.
                getView().onLoginSuccess();
            }

            @Override
            public void onComplete() {
                getView().setButtonsEnabled(false);
            }

            @Override
            public void onError(final Throwable e) {
                getView().setButtonsEnabled(false);
                handleError(e);
            }
        }));
    }
}
