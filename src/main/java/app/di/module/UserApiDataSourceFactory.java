/*
 * Supplies a UserDataSource backed by a MediaToolkitApi. get reads the API from its provider and
 * passes it, with the RepositoryModule, to the static method, which calls
 * createPreferenceApiRepository and throws on null.
 */
package app.di.module;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.user.UserDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserApiDataSourceFactory implements Factory<UserDataSource> {
  private final RepositoryModule component;

  private final Provider<MediaToolkitApi> retrofitProvider;

  public UserApiDataSourceFactory(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static UserApiDataSourceFactory create(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    return new UserApiDataSourceFactory(component, retrofitProvider);
  }

  public static UserDataSource provideUserApiDataSource(RepositoryModule instance,
      MediaToolkitApi retrofit) {
    // A null from createPreferenceApiRepository becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createPreferenceApiRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserDataSource get() {
    // This factory stores no result, so each call runs the provider and the module method again.
    return provideUserApiDataSource(component, retrofitProvider.get());
  }
}
