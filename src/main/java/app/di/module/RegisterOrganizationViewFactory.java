/*
 * Hands a RegisterOrganizationPresenterImpl to
 * PresenterModule.provideRegisterOrganizationPresenter and returns the result as
 * RegisterOrganizationPresenter<RegisterOrganizationView>, throwing a NullPointerException if the
 * module yields null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationPresenter;
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationPresenterImpl;
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterOrganizationViewFactory implements Factory<RegisterOrganizationPresenter<RegisterOrganizationView>> {
  /**
   * The module instance alone decides what comes back, and this method adds only the null check. A
   * null module fails with a NullPointerException from the method call itself.
   */
  public static RegisterOrganizationPresenter<RegisterOrganizationView> provideRegisterOrganizationView(
      PresenterModule instance, RegisterOrganizationPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideRegisterOrganizationPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RegisterOrganizationPresenter<RegisterOrganizationView> get() {
    // Always throws, as the class has no fields to build from.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
