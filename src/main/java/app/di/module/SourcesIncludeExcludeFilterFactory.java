/*
 * Static helper that passes a SourcesFilterPresenter to
 * PresenterModule.provideSourcesIncludeExcludeFilterPresenter and returns the result as
 * SourcesFilterContract<SourcesFilterView>. A null from the module throws NullPointerException.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesFilterContract;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesFilterPresenter;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesFilterView;

import dagger.internal.Preconditions;

public final class SourcesIncludeExcludeFilterFactory {
  private SourcesIncludeExcludeFilterFactory() {
  }

  public static SourcesFilterContract<SourcesFilterView> proxySourcesfilterPresenter(PresenterModule instance,
      SourcesFilterPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideSourcesIncludeExcludeFilterPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
