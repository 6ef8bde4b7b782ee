/*
 * Supplies a UserDataSource built from a SessionStore rather than a MediaToolkitApi. get takes the
 * store from its provider and passes it, with the RepositoryModule, to the static method, which
 * calls createPreferenceRepository and rejects a null result.
 */
package app.di.module;

import app.session.SessionStore;
import com.lanrenor.mediatoolkit.user.UserDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserDataSourceFactory implements Factory<UserDataSource> {
  private final RepositoryModule component;

  private final Provider<SessionStore> cacheProvider;

  public UserDataSourceFactory(RepositoryModule component, Provider<SessionStore> cacheProvider) {
    this.component = component;
    this.cacheProvider = cacheProvider;
  }

  public static UserDataSourceFactory create(RepositoryModule component,
      Provider<SessionStore> cacheProvider) {
    return new UserDataSourceFactory(component, cacheProvider);
  }

  public static UserDataSource provideUserDataSource(RepositoryModule instance, SessionStore cache) {
    // checkNotNull throws a NullPointerException with this message if createPreferenceRepository
    // returns null.
    return Preconditions.checkNotNull(instance.createPreferenceRepository(cache), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserDataSource get() {
    // No value is kept here, so the store is requested from its provider on each call.
    return provideUserDataSource(component, cacheProvider.get());
  }
}
