/*
 * Supplies a MentionDataSource that depends on a MediaToolkitApi. get takes the API from its
 * provider and hands it, with the RepositoryModule, to the static method, which calls
 * createEventApiRepository and rejects null.
 */
package app.di.module;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.data.mention.MentionDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MentionDataSourceFactory implements Factory<MentionDataSource> {
  private final RepositoryModule component;

  private final Provider<MediaToolkitApi> retrofitProvider;

  public MentionDataSourceFactory(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static MentionDataSourceFactory create(RepositoryModule component,
      Provider<MediaToolkitApi> retrofitProvider) {
    return new MentionDataSourceFactory(component, retrofitProvider);
  }

  public static MentionDataSource provideMentionDataSource(RepositoryModule instance,
      MediaToolkitApi retrofit) {
    // A null from createEventApiRepository surfaces as a NullPointerException with this message at
    // the point of provision.
    return Preconditions.checkNotNull(instance.createEventApiRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MentionDataSource get() {
    // No instance is cached, so each call performs a fresh provider lookup and module call.
    return provideMentionDataSource(component, retrofitProvider.get());
  }
}
