package com.lanrenor.mediatoolkit.registerorganization;

import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.data.retrofit.DataResponse;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.mediatoolkit.model.Organization;

import e.b.c0.e_2;
import e.b.u;
import e.b.z.n;

import java.util.TimeZone;

/**
 * Creates an organization. The result is kept only in the session store, which is why no
 * repository is injected.
 */
public final class RegisterOrganizationPresenterImpl extends BasePresenter<RegisterOrganizationView>
    implements
    RegisterOrganizationPresenter<RegisterOrganizationView> {

  @Override
  public void createOrganization(String name) {
    // Progress is shown before the request is built.
    this.getView().showProgress(true, false);
    // The device's default time zone ID, such as "Europe/Berlin", is sent along with the name.
    u<DataResponse<Organization>> request = this.getApiInterface().createOrganization(name,
        TimeZone.getDefault().getID())
        .j(new n<DataResponse<Organization>, DataResponse<Organization>>() {
          // stores the created organization before passing the response on
          @Override
          public DataResponse<Organization> e(DataResponse<Organization> it) {
            SessionStore sessionPrefs = RegisterOrganizationPresenterImpl.this
                .getSessionPrefs();
            // Stores whatever getData() returns. No null check is made here.
            sessionPrefs.saveOrganization(it.getData());
            return it;
          }
        }).n(e.b.e0.a_2.b())
        .k(e.b.x.b.a_2.a());
    e_2<DataResponse<Organization>> observer = new e_2<DataResponse<Organization>>() {
      @Override
      public void g(DataResponse<Organization> organization) {
        // Buttons are disabled before navigating, so the name cannot be submitted twice.
        RegisterOrganizationPresenterImpl.this.getView().setButtonsEnabled(false);
        RegisterOrganizationPresenterImpl.this.getView().navigateToMain();
      }

      @Override
      public void onError(Throwable e) {
        // Errors also leave the buttons disabled and are passed on to the base presenter.
        RegisterOrganizationPresenterImpl.this.getView().setButtonsEnabled(false);
        RegisterOrganizationPresenterImpl.this.handleError(e);
      }
    };
    request.o(observer);
    this.getCompositeDisposable().c(observer);
  }

  public RegisterOrganizationPresenterImpl(e.b.y.a_2 compositeDisposable,
      SessionStore sessionPrefImpl, MediaToolkitApi apiInterface) {
    super(compositeDisposable, sessionPrefImpl, apiInterface);
  }
}
