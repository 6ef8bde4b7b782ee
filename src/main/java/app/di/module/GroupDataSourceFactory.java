/*
 * Supplies a GroupDataSource from RepositoryModule.createGroupRepository alone. get delegates to
 * the static method, which throws a NullPointerException on a null result.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.group.data.GroupDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupDataSourceFactory implements Factory<GroupDataSource> {
  private final RepositoryModule component;

  public GroupDataSourceFactory(RepositoryModule component) {
    this.component = component;
  }

  public static GroupDataSourceFactory create(RepositoryModule component) {
    return new GroupDataSourceFactory(component);
  }

  public static GroupDataSource provideGroupDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.createGroupRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GroupDataSource get() {
    // No value is cached, so each call asks the module for a repository again.
    return provideGroupDataSource(component);
  }
}
