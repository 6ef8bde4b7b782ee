/*
 * Passes an EnterNewPasswordPresenterImpl through PresenterModule.provideForgotPasswordPresenter
 * and returns it typed as EnterNewPasswordPresenter<EnterNewPasswordView>, throwing a
 * NullPointerException instead of returning null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordPresenter;
import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordPresenterImpl;
import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotPasswordViewFactory implements Factory<EnterNewPasswordPresenter<EnterNewPasswordView>> {
  public static EnterNewPasswordPresenter<EnterNewPasswordView> provideForgotPasswordView(
      PresenterModule instance, EnterNewPasswordPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideForgotPasswordPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EnterNewPasswordPresenter<EnterNewPasswordView> get() {
    // Always throws, since this class stores neither the module nor a presenter; resolve this
    // binding by calling provideForgotPasswordView with both arguments.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
