/*
 * Static helper that hands a SelectReportSourcePresenterImpl to PresenterModule and returns the
 * module's SelectReportSourcePresenter<SelectReportSourceView>. Preconditions.checkNotNull turns a
 * null result into a NullPointerException carrying the message shown.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourcePresenter;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourcePresenterImpl;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourceView;

import dagger.internal.Preconditions;

public final class SelectReportSourceFactory {
  private SelectReportSourceFactory() {
  }

  public static SelectReportSourcePresenter<SelectReportSourceView> proxySelectreportsourcePresenter(PresenterModule instance,
      SelectReportSourcePresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideSelectReportSourcePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
