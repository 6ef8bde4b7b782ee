/*
 * Turns an already-built ExportMentionsPresenterImpl into the
 * ExportMentionsPresenter<ExportMentionsView> type through
 * PresenterModule.provideExportMentionsPresenter, and fails with a NullPointerException if the
 * module returns null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsPresenter;
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsPresenterImpl;
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExportMentionsViewFactory implements Factory<ExportMentionsPresenter<ExportMentionsView>> {
  public static ExportMentionsPresenter<ExportMentionsView> provideExportMentionsView(
      PresenterModule instance, ExportMentionsPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideExportMentionsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExportMentionsPresenter<ExportMentionsView> get() {
    // The class holds no module or presenter provider, so get has nothing to build from and always
    // throws; callers must use the static provide method with a presenter in hand.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
