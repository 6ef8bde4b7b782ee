/*
 * Supplies a CategoryDataSource that needs nothing beyond the RepositoryModule. get calls the
 * static provide method, which calls createSettingsRepository and throws a NullPointerException if
 * that returns null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.category.CategoryDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryDataSourceFactory implements Factory<CategoryDataSource> {
  private final RepositoryModule component;

  public CategoryDataSourceFactory(RepositoryModule component) {
    this.component = component;
  }

  public static CategoryDataSourceFactory create(RepositoryModule component) {
    return new CategoryDataSourceFactory(component);
  }

  public static CategoryDataSource provideCategoryDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.createSettingsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoryDataSource get() {
    // No instance is kept, so every call invokes createSettingsRepository anew.
    return provideCategoryDataSource(component);
  }
}
