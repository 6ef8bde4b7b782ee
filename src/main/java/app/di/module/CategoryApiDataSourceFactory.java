/*
 * Supplies a CategoryDataSource built from a MediaToolkitApi. get pulls the API from the provider
 * and hands it, with the RepositoryModule, to the static provide method, which calls
 * createSettingsApiRepository and rejects a null result.
 */
package app.di.module;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.category.CategoryDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CategoryApiDataSourceFactory implements Factory<CategoryDataSource> {
  private final RepositoryModule component;

  private final Provider<MediaToolkitApi> retrofitProvider;

  public CategoryApiDataSourceFactory(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static CategoryApiDataSourceFactory create(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    return new CategoryApiDataSourceFactory(component, retrofitProvider);
  }

  public static CategoryDataSource provideCategoryApiDataSource(RepositoryModule instance,
      MediaToolkitApi retrofit) {
    // If createSettingsApiRepository returns null, checkNotNull throws a NullPointerException with
    // this message, so null never enters the graph.
    return Preconditions.checkNotNull(instance.createSettingsApiRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoryDataSource get() {
    // Nothing is cached here, so each call asks the provider again and runs the module method
    // again.
    return provideCategoryApiDataSource(component, retrofitProvider.get());
  }
}
