/*
 * Static helper that gives an OrganizationListPresenter to PresenterModule and returns the
 * OrganizationPresenter<OrganizationView> it provides. A null result throws NullPointerException.
 * No instances can be made.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.switchorganization.OrganizationListPresenter;
import com.lanrenor.mediatoolkit.switchorganization.OrganizationPresenter;
import com.lanrenor.mediatoolkit.switchorganization.OrganizationView;

import dagger.internal.Preconditions;

public final class SwitchOrganizationFactory {
  private SwitchOrganizationFactory() {
  }

  public static OrganizationPresenter<OrganizationView> proxySwitchOrganizationPresenter(PresenterModule instance,
      OrganizationListPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideSwitchOrganizationPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
