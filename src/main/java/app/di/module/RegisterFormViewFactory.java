/*
 * Routes a RegisterFormPresenterImpl through PresenterModule.provideRegisterFormPresenter and
 * returns it as RegisterFormPresenter<RegisterFormView>, turning a null result into a
 * NullPointerException.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.registerform.RegisterFormPresenter;
import com.lanrenor.mediatoolkit.registerform.RegisterFormPresenterImpl;
import com.lanrenor.mediatoolkit.registerform.RegisterFormView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterFormViewFactory implements Factory<RegisterFormPresenter<RegisterFormView>> {
  public static RegisterFormPresenter<RegisterFormView> provideRegisterFormView(
      PresenterModule instance, RegisterFormPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideRegisterFormPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RegisterFormPresenter<RegisterFormView> get() {
    // Always throws, since nothing is stored to build from; obtain the value with
    // provideRegisterFormView.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
