/*
 * Passes a LoginPresenterImpl through PresenterModule.provideLoginPresenter and returns it as
 * LoginPresenter<LoginView>, throwing a NullPointerException if the module returns null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.login.LoginPresenter;
import com.lanrenor.mediatoolkit.login.LoginPresenterImpl;
import com.lanrenor.mediatoolkit.login.LoginView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViewFactory implements Factory<LoginPresenter<LoginView>> {
  public static LoginPresenter<LoginView> provideLoginView(PresenterModule instance,
      LoginPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideLoginPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginPresenter<LoginView> get() {
    // Always throws, because the class keeps no module or presenter to build from.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
