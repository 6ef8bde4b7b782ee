/*
 * Routes a MainPresenterImpl through PresenterModule.provideMainPresenter and returns the result
 * as MainPresenter<MainView>; a null result raises a NullPointerException.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.main.MainPresenter;
import com.lanrenor.mediatoolkit.main.MainPresenterImpl;
import com.lanrenor.mediatoolkit.main.MainView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewFactory implements Factory<MainPresenter<MainView>> {
  public static MainPresenter<MainView> provideMainView(PresenterModule instance,
      MainPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideMainPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MainPresenter<MainView> get() {
    // There is nothing to build from, so this always throws; use provideMainView with explicit
    // arguments.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
