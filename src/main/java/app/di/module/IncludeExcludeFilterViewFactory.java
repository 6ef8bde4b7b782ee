/*
 * Converts an IncludeExcludeFilterPresenterImpl into
 * IncludeExcludeFilterPresenter<IncludeExcludeFilterView> by way of
 * PresenterModule.provideIncludeExcludeFilterPresenter, with checkNotNull turning a null return
 * into a NullPointerException.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterPresenter;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterPresenterImpl;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncludeExcludeFilterViewFactory implements Factory<IncludeExcludeFilterPresenter<IncludeExcludeFilterView>> {
  /**
   * Both arguments come from the caller. The module instance decides which object is returned, and
   * this method adds only the null check.
   */
  public static IncludeExcludeFilterPresenter<IncludeExcludeFilterView> provideIncludeExcludeFilterView(
      PresenterModule instance, IncludeExcludeFilterPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideIncludeExcludeFilterPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IncludeExcludeFilterPresenter<IncludeExcludeFilterView> get() {
    // The class has no fields, so get has nothing to build from and always throws
    // UnsupportedOperationException.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
