/*
 * Sends a QueryListPresenterImpl through PresenterModule.provideQueryListPresenter and returns it
 * as QueryListPresenter<QueryListView>; a null result raises a NullPointerException.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.querylist.QueryListPresenter;
import com.lanrenor.mediatoolkit.querylist.QueryListPresenterImpl;
import com.lanrenor.mediatoolkit.querylist.QueryListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QueryListViewFactory implements Factory<QueryListPresenter<QueryListView>> {
  public static QueryListPresenter<QueryListView> provideQueryListView(PresenterModule instance,
      QueryListPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideQueryListPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QueryListPresenter<QueryListView> get() {
    // Always throws, because the class holds no fields; the static provideQueryListView is the
    // only working path.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
