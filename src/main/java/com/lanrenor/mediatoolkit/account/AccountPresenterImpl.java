/*
 * Presenter for the account screen that loads the current user and organization in parallel on an
 * I/O thread and delivers them to the view on the main thread. Results are kept in fields so a
 * later attach reshows them without reloading. Two loading flags keep the shared progress bar
 * visible until both loads that were started have completed. The organization load also writes the
 * fetched organization into the session store, and first shows the session's stored copy.
 */
package com.lanrenor.mediatoolkit.account;

import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.mediatoolkit.data.organization.CompositeOrganizationDataSource;
import com.lanrenor.mediatoolkit.user.UserRepository;
import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class AccountPresenterImpl extends BasePresenter<AccountView> implements AccountMvpPresenter<AccountView> {

    private final UserRepository usersRepo;
    private final CompositeOrganizationDataSource organizationRepo;
    /**
     * Cached results; null until a load emits, after which attachView reuses them.
     */
    private User user;
    private Organization organization;
    /**
     * True while the matching load is running; each completion checks the other flag before hiding
     * progress.
     */
    private boolean userLoading;
    private boolean organizationLoading;

    /**
     * Progress is shown before subscribing so it is up for the whole load.
     */
    private final void loadOrganization() {
        getView().showProgress(true);
        this.organizationLoading = true;

        // Fetches by the id of the session's current organization; the map runs upstream of
        // observeOn, so the session save happens on the I/O thread.
        getCompositeDisposable().add(this.organizationRepo.getOrganization(getSession().getCurrentOrganization().getId()).map(new Function<Organization, Organization>() {
            @Override
            public final Organization apply(Organization it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AccountPresenterImpl.this.getSession().saveOrganization(it);
                return it;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), true).subscribeWith(new io.reactivex.observers.DisposableObserver<Organization>() {
            @Override
            public void onNext(Organization t) {
                Intrinsics.checkNotNullParameter(t, "t");
                AccountPresenterImpl.this.organization = t;
                AccountPresenterImpl.this.getView().showOrganization(t);
            }

            @Override
            public void onComplete() {
                // Both loads share one progress bar, and the last one to finish hides it.
                AccountPresenterImpl.this.organizationLoading = false;
                if (!AccountPresenterImpl.this.userLoading) {
                    AccountPresenterImpl.this.getView().showProgress(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // On error the flag is cleared and the base class's handleError takes over.
                AccountPresenterImpl.this.organizationLoading = false;
                AccountPresenterImpl.this.handleError(e);
            }
        }));
        // Shown right away from the session so the screen is filled before the network result
        // replaces it through onNext.
        this.organization = getSession().getCurrentOrganization();
        getView().showOrganization(getSession().getCurrentOrganization());
    }

    private final void loadUser() {
        getView().showProgress(true);
        this.userLoading = true;

        // Unlike the organization load, this map sits after observeOn, so the user field is set on
        // the main thread just before onNext shows it.
        getCompositeDisposable().add(this.usersRepo.getUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), true).map(new Function<User, User>() {
            @Override
            public final User apply(User it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AccountPresenterImpl.this.user = it;
                return it;
            }
        }).subscribeWith(new io.reactivex.observers.DisposableObserver<User>() {
            @Override
            public void onNext(User t) {
                Intrinsics.checkNotNullParameter(t, "t");
                AccountPresenterImpl.this.getView().showUser(t);
            }

            @Override
            public void onComplete() {
                // Hides progress only if the organization load is not still running; for example,
                // the user completing first while the organization is pending leaves the bar up.
                AccountPresenterImpl.this.userLoading = false;
                if (!AccountPresenterImpl.this.organizationLoading) {
                    AccountPresenterImpl.this.getView().showProgress(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                AccountPresenterImpl.this.userLoading = false;
                AccountPresenterImpl.this.handleError(e);
            }
        }));
    }

    @Override
    public void attachView(AccountView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);
        // Loads left unfinished by the last detach were disposed with it, so none is running now.
        this.userLoading = false;
        this.organizationLoading = false;
        User user = this.user;
        if (user != null) {
            view.showUser(user);
        } else {
            this.loadUser();
        }

        Organization organization = this.organization;
        if (organization != null) {
            view.showOrganization(organization);
        } else {
            this.loadOrganization();
        }

    }

    /**
     * The session store and API go to the base presenter; the repositories stay here.
     */
    public AccountPresenterImpl(CompositeDisposable compositeDisposable, SessionStore sessionPrefImpl, MediaToolkitApi apiInterface, UserRepository usersRepo, CompositeOrganizationDataSource organizationRepo) {
        super(compositeDisposable, sessionPrefImpl, apiInterface);
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        Intrinsics.checkNotNullParameter(sessionPrefImpl, "sessionPrefImpl");
        Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
        Intrinsics.checkNotNullParameter(usersRepo, "usersRepo");
        Intrinsics.checkNotNullParameter(organizationRepo, "organizationRepo");
        this.usersRepo = usersRepo;
        this.organizationRepo = organizationRepo;
    }

}
