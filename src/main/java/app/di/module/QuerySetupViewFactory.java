/*
 * Passes a QuerySetupPresenter through PresenterModule.provideQuerySetupPresenter and returns the
 * result as QuerySetupContract<QuerySetupView>, throwing a NullPointerException when the module
 * returns null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupContract;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupPresenter;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuerySetupViewFactory implements Factory<QuerySetupContract<QuerySetupView>> {
  public static QuerySetupContract<QuerySetupView> provideQuerySetupView(PresenterModule instance,
      QuerySetupPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideQuerySetupPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QuerySetupContract<QuerySetupView> get() {
    // No module or presenter is stored, so this always throws; callers go through
    // provideQuerySetupView instead.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
