/*
 * Supplies an OrganizationDataSource by calling RepositoryModule.createMediaRepository through the
 * static provide method, which throws a NullPointerException when that call returns null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.data.organization.OrganizationDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrganizationDataSourceFactory implements Factory<OrganizationDataSource> {
  private final RepositoryModule component;

  public OrganizationDataSourceFactory(RepositoryModule component) {
    this.component = component;
  }

  public static OrganizationDataSourceFactory create(RepositoryModule component) {
    return new OrganizationDataSourceFactory(component);
  }

  public static OrganizationDataSource provideOrganizationDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.createMediaRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrganizationDataSource get() {
    // The factory holds only the module reference and keeps no produced value, so each call asks
    // createMediaRepository again.
    return provideOrganizationDataSource(component);
  }
}
