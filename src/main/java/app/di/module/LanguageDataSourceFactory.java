/*
 * Supplies a LanguageDataSource by calling RepositoryModule.createSessionRepository through the
 * static provide method, which throws a NullPointerException rather than return null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.data.language.LanguageDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageDataSourceFactory implements Factory<LanguageDataSource> {
  private final RepositoryModule component;

  public LanguageDataSourceFactory(RepositoryModule component) {
    this.component = component;
  }

  public static LanguageDataSourceFactory create(RepositoryModule component) {
    return new LanguageDataSourceFactory(component);
  }

  public static LanguageDataSource provideLanguageDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.createSessionRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LanguageDataSource get() {
    // The factory keeps only the module reference and no produced value, so every call goes back
    // to the module.
    return provideLanguageDataSource(component);
  }
}
