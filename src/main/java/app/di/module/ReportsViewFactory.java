/*
 * Routes a ReportsPresenterImpl through PresenterModule.provideReportsPresenter and returns it as
 * ReportsPresenter<ReportsView>, throwing a NullPointerException if the module returns null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.reports.ReportsPresenter;
import com.lanrenor.mediatoolkit.reports.ReportsPresenterImpl;
import com.lanrenor.mediatoolkit.reports.ReportsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportsViewFactory implements Factory<ReportsPresenter<ReportsView>> {
  public static ReportsPresenter<ReportsView> provideReportsView(PresenterModule instance,
      ReportsPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideReportsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReportsPresenter<ReportsView> get() {
    // Always throws, since the class keeps no module or presenter to build from.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
