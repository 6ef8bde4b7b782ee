/*
 * Supplies a LocationDataSource from RepositoryModule.createReportRepository. get forwards to the
 * static method, which converts a null result into a NullPointerException.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.data.location.LocationDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationDataSourceFactory implements Factory<LocationDataSource> {
  private final RepositoryModule component;

  public LocationDataSourceFactory(RepositoryModule component) {
    this.component = component;
  }

  public static LocationDataSourceFactory create(RepositoryModule component) {
    return new LocationDataSourceFactory(component);
  }

  public static LocationDataSource provideLocationDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.createReportRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocationDataSource get() {
    // Nothing is remembered between calls, so createReportRepository runs each time this is
    // called.
    return provideLocationDataSource(component);
  }
}
