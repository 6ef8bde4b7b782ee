/*
 * Supplies a LocationDataSource built on a MediaToolkitApi. get fetches the API from the provider
 * and passes it, with the RepositoryModule, to the static method, which calls
 * createReportApiRepository and throws on a null result.
 */
package app.di.module;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.data.location.LocationDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationApiDataSourceFactory implements Factory<LocationDataSource> {
  private final RepositoryModule component;

  private final Provider<MediaToolkitApi> retrofitProvider;

  public LocationApiDataSourceFactory(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static LocationApiDataSourceFactory create(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    return new LocationApiDataSourceFactory(component, retrofitProvider);
  }

  public static LocationDataSource provideLocationApiDataSource(RepositoryModule instance,
      MediaToolkitApi retrofit) {
    // checkNotNull returns the repository unchanged when it is present and throws a
    // NullPointerException with this message when it is null.
    return Preconditions.checkNotNull(instance.createReportApiRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocationDataSource get() {
    // No caching happens here; each call triggers a new provider lookup and a new module call.
    return provideLocationApiDataSource(component, retrofitProvider.get());
  }
}
