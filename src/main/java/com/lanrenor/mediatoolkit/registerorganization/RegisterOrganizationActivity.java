/*
 * Screen shown after sign-up that greets the user by the name passed in the intent and asks for an
 * organization name. The input is checked while typing and again on submit; only a valid name
 * reaches the presenter, whose success path calls navigateToMain. The presenter is injected in
 * onCreate, attached to this view in every onResume and unsubscribed in every onPause, so it must
 * be set before the first resume. Views are found through findCachedView, which keeps each lookup
 * by id.
 */
package com.lanrenor.mediatoolkit.registerorganization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.ValidationUtils;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.utils.AnimatedTextInputLayout;
import com.google.android.material.button.MaterialButton;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

public final class RegisterOrganizationActivity extends BaseActivity implements
    RegisterOrganizationView {

  /**
   * Single holder instance for the static createIntent factory.
   */
  public static final RegisterOrganizationActivity.Companion Companion = new RegisterOrganizationActivity.Companion();
  /**
   * Public so the injector can assign it during onCreate; the click handler and the lifecycle
   * callbacks use it without a null check.
   */
  public RegisterOrganizationPresenter<RegisterOrganizationView> presenter;
  /**
   * Map from view id to view, created on first lookup.
   */
  private HashMap viewCache;
  /**
   * Filled from the "name" intent extra in onCreate and used in the greeting.
   */
  private String userName = "";

  @Override
  public void navigateToMain() {
    Intent intent = new Intent(this, MainActivity.class);
    // NEW_TASK together with CLEAR_TASK starts the main screen as the root of a fresh task, so
    // Back cannot return to this screen.
    intent.setFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    this.supportFinishAfterTransition();
  }

  /**
   * Shows the organization-specific error on the input when the name is invalid; otherwise sends
   * the current text to the presenter and hides the keyboard.
   */
  public final void submitOrganizationName() {
    boolean isValid = ValidationUtils.isValidName(
        String.valueOf(((AnimatedTextInputLayout) this.findCachedView(ViewIds.organizationInput)).getText()));
    if (!isValid) {
      AnimatedTextInputLayout errorLayout = (AnimatedTextInputLayout) this.findCachedView(ViewIds.organizationInput);
      String error = this.getString(R.string.organization_name_invalid);
      errorLayout.setError(error);
    } else {
      RegisterOrganizationPresenter<RegisterOrganizationView> p = this.presenter;
      p.createOrganization(String.valueOf(((AnimatedTextInputLayout) this.findCachedView(ViewIds.organizationInput)).getText()));
      this.hideKeyboard();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_register_organization);
    // Injection must come before onResume, which calls attachView on the presenter.
    this.getActivityComponent().injectRegisterOrganizationActivity(this);
    ((MaterialButton) this.findCachedView(ViewIds.submitButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        RegisterOrganizationActivity.this.submitOrganizationName();
      }
    });
    this.userName = this.getIntent().getStringExtra("name");
    TextView helloText = (TextView) this.findCachedView(ViewIds.helloText);
    helloText.setText(this.getString(R.string.hello, this.userName));
    AnimatedTextInputLayout organizationInput = (AnimatedTextInputLayout) this
        .findCachedView(ViewIds.organizationInput);
    String error = this.getString(R.string.error_name_invalid);
    // While typing, the validator shows the general name error; a failed submit shows the
    // organization-specific message instead.
    ValidationUtils.attachValidator(organizationInput, error,
        it -> ValidationUtils.isValidName(it));
  }

  @Override
  protected void onPause() {
    super.onPause();
    RegisterOrganizationPresenter<RegisterOrganizationView> p = this.presenter;
    p.unsubscribe();
  }

  @Override
  protected void onResume() {
    super.onResume();
    RegisterOrganizationPresenter<RegisterOrganizationView> p = this.presenter;
    // Reattaches this view on each resume, because onPause unsubscribes the presenter.
    p.attachView(this);
  }

  @Override
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public static final class Companion {
    /**
     * Puts the name under the same "name" key that onCreate reads.
     */
    public static Intent createIntent(Context context, String name) {
      Intent intent = new Intent(context, RegisterOrganizationActivity.class);
      intent.putExtra("name", name);
      return intent;
    }

    private Companion() {
    }
  }
}
