/*
 * Supplies an OrganizationDataSource backed by a MediaToolkitApi. get pulls the API from the
 * provider and passes it, with the RepositoryModule, to the static method, which calls
 * createMediaApiRepository and rejects a null result.
 */
package app.di.module;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.data.organization.OrganizationDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrganizationApiDataSourceFactory implements Factory<OrganizationDataSource> {
  private final RepositoryModule component;

  private final Provider<MediaToolkitApi> retrofitProvider;

  public OrganizationApiDataSourceFactory(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static OrganizationApiDataSourceFactory create(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    return new OrganizationApiDataSourceFactory(component, retrofitProvider);
  }

  public static OrganizationDataSource provideOrganizationApiDataSource(RepositoryModule instance,
      MediaToolkitApi retrofit) {
    // Callers that already hold a module and an API can use this static form without a factory
    // object; the null check still applies and throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createMediaApiRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrganizationDataSource get() {
    // Every call repeats the provider lookup and the module call, since nothing is stored.
    return provideOrganizationApiDataSource(component, retrofitProvider.get());
  }
}
