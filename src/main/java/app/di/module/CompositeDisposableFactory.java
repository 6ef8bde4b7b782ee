/*
 * Supplies a PresenterModule's CompositeDisposable as a Dagger Factory. Both get() and the static
 * provideCompositeDisposable call the module's provider method on every request, and nothing is
 * cached here.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompositeDisposableFactory implements Factory<io.reactivex.disposables.CompositeDisposable> {
  private final PresenterModule module;

  public CompositeDisposableFactory(PresenterModule module) {
    this.module = module;
  }

  public static CompositeDisposableFactory create(PresenterModule module) {
    return new CompositeDisposableFactory(module);
  }

  public static io.reactivex.disposables.CompositeDisposable provideCompositeDisposable(PresenterModule instance) {
    // A null from the module fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable get() {
    return provideCompositeDisposable(module);
  }
}
