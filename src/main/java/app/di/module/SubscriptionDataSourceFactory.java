/*
 * Supplies a SubscriptionDataSource built on a MediaToolkitApi. get takes the API from its
 * provider and passes it, with the RepositoryModule, to the static method, which calls
 * createSourceApiRepository and rejects a null result.
 */
package app.di.module;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.subscription.data.SubscriptionDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionDataSourceFactory implements Factory<SubscriptionDataSource> {
  private final RepositoryModule component;

  private final Provider<MediaToolkitApi> retrofitProvider;

  public SubscriptionDataSourceFactory(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static SubscriptionDataSourceFactory create(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    return new SubscriptionDataSourceFactory(component, retrofitProvider);
  }

  public static SubscriptionDataSource provideSubscriptionDataSource(RepositoryModule instance,
      MediaToolkitApi retrofit) {
    // If createSourceApiRepository returns null, a NullPointerException with this message is
    // thrown here, so null never reaches the caller.
    return Preconditions.checkNotNull(instance.createSourceApiRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscriptionDataSource get() {
    // Nothing is cached, so each call repeats the provider lookup and the module call.
    return provideSubscriptionDataSource(component, retrofitProvider.get());
  }
}
