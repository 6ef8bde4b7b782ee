/*
 * Creates an organization through the API, sending the name and the device's default time zone ID.
 * The map step stores the returned organization in the session before the observer sees the
 * response. Because subscribeOn applies upstream, both the request and that save run on the IO
 * scheduler, and only the observer runs on the main thread. So by the time navigateToMain is
 * called, the organization is already saved. The observer joins the base presenter's composite
 * disposable, and errors go to the base error handler.
 */
package com.lanrenor.mediatoolkit.registerorganization;

import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.data.retrofit.MediaToolkitApi.DataResponse;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.mediatoolkit.model.Organization;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.TimeZone;

public final class RegisterOrganizationPresenterImpl extends BasePresenter<RegisterOrganizationView>
    implements
    RegisterOrganizationPresenter<RegisterOrganizationView> {

  @Override
  public void createOrganization(String name) {
    this.getView().setViewStates(true, false);
    // The ID comes from TimeZone.getDefault(), for example "UTC" when the device is set to UTC.
    Single<DataResponse<Organization>> request = this.getApiInterface().createOrganization(name,
        TimeZone.getDefault().getID())
        .map(new Function<DataResponse<Organization>, DataResponse<Organization>>() {
          // stores the created organization before passing the response on
          @Override
          public DataResponse<Organization> apply(DataResponse<Organization> it) {
            SessionStore sessionPrefs = RegisterOrganizationPresenterImpl.this
                .getSession();
            sessionPrefs.saveOrganization(it.getData());
            return it;
          }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    DisposableSingleObserver<DataResponse<Organization>> observer = new DisposableSingleObserver<DataResponse<Organization>>() {
      @Override
      public void onSuccess(DataResponse<Organization> organization) {
        // The loader is hidden before navigating.
        RegisterOrganizationPresenterImpl.this.getView().showLoader(false);
        RegisterOrganizationPresenterImpl.this.getView().navigateToMain();
      }

      @Override
      public void onError(Throwable e) {
        // Errors also hide the loader and are passed on to the base presenter.
        RegisterOrganizationPresenterImpl.this.getView().showLoader(false);
        RegisterOrganizationPresenterImpl.this.handleError(e);
      }
    };
    request.subscribe(observer);
    // The observer is added after subscribing, so the shared composite can dispose the request
    // together with the presenter's others.
    this.getCompositeDisposable().add(observer);
  }

  public RegisterOrganizationPresenterImpl(io.reactivex.disposables.CompositeDisposable compositeDisposable,
      SessionStore sessionPrefImpl, MediaToolkitApi apiInterface) {
    super(compositeDisposable, sessionPrefImpl, apiInterface);
  }
}
