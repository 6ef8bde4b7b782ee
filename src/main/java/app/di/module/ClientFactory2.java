package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps its module and answers get() directly; each call asks the module again.
 */
public final class ClientFactory2 implements Factory<io.reactivex.disposables.CompositeDisposable> {
  private final PresenterModule module;

  public ClientFactory2(PresenterModule module) {
    this.module = module;
  }

  public static ClientFactory2 create(PresenterModule module) {
    return new ClientFactory2(module);
  }

  public static io.reactivex.disposables.CompositeDisposable provideClient(PresenterModule instance) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.createSessionStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable get() {
    return provideClient(module);
  }
}
