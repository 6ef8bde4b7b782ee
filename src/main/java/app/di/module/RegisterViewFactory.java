/*
 * Passes a RegisterPresenterImpl through PresenterModule.provideRegisterPresenter and returns it
 * as RegisterPresenter<RegisterView>; a null result raises a NullPointerException.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.register.RegisterPresenter;
import com.lanrenor.mediatoolkit.register.RegisterPresenterImpl;
import com.lanrenor.mediatoolkit.register.RegisterView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterViewFactory implements Factory<RegisterPresenter<RegisterView>> {
  public static RegisterPresenter<RegisterView> provideRegisterView(PresenterModule instance,
      RegisterPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideRegisterPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RegisterPresenter<RegisterView> get() {
    // Always throws; with no stored dependencies, only provideRegisterView can produce the value.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
