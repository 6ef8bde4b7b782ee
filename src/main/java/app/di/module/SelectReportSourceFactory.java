package app.di.module;

import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourcePresenter;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourcePresenter2;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourceView;

import dagger.internal.Preconditions;

public final class SelectReportSourceFactory {
  private SelectReportSourceFactory() {
  }

  public static SelectReportSourcePresenter<SelectReportSourceView> proxySelectreportsourcePresenter(PresenterModule instance,
      SelectReportSourcePresenter2 presenter) {
    return Preconditions.checkNotNull(instance.provideSelectReportSourcePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
