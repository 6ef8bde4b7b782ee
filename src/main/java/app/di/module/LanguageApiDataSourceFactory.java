/*
 * Supplies a LanguageDataSource that depends on a MediaToolkitApi. get reads the API from its
 * provider and passes it, with the RepositoryModule, to the static method, which calls
 * createSessionApiRepository and rejects null.
 */
package app.di.module;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.data.language.LanguageDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LanguageApiDataSourceFactory implements Factory<LanguageDataSource> {
  private final RepositoryModule component;

  private final Provider<MediaToolkitApi> retrofitProvider;

  public LanguageApiDataSourceFactory(RepositoryModule component, Provider<MediaToolkitApi> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static LanguageApiDataSourceFactory create(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    return new LanguageApiDataSourceFactory(component, retrofitProvider);
  }

  public static LanguageDataSource provideLanguageApiDataSource(RepositoryModule instance,
      MediaToolkitApi retrofit) {
    // The value returned is whatever createSessionApiRepository builds from the given API; if that
    // is null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.createSessionApiRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LanguageDataSource get() {
    // No result is stored, so each call repeats both the provider lookup and the module call.
    return provideLanguageApiDataSource(component, retrofitProvider.get());
  }
}
