/*
 * Supplies a GroupDataSource backed by a MediaToolkitApi. get takes the API from its provider and
 * passes it, with the RepositoryModule, to the static method, which calls createGroupApiRepository
 * and refuses a null result.
 */
package app.di.module;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.group.data.GroupDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GroupApiDataSourceFactory implements Factory<GroupDataSource> {
  private final RepositoryModule component;

  private final Provider<MediaToolkitApi> retrofitProvider;

  public GroupApiDataSourceFactory(RepositoryModule component, Provider<MediaToolkitApi> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static GroupApiDataSourceFactory create(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    return new GroupApiDataSourceFactory(component, retrofitProvider);
  }

  public static GroupDataSource provideGroupApiDataSource(RepositoryModule instance,
      MediaToolkitApi retrofit) {
    // A null from createGroupApiRepository becomes a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.createGroupApiRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GroupDataSource get() {
    // The provider is asked on every call, because this factory keeps no instance of its own.
    return provideGroupApiDataSource(component, retrofitProvider.get());
  }
}
