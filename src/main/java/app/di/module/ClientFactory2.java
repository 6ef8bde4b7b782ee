package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps its module and answers get() directly; each call asks the module again.
 */
public final class ClientFactory2 implements Factory<e.b.y.a_2> {
  private final PresenterModule module;

  public ClientFactory2(PresenterModule module) {
    this.module = module;
  }

  public static ClientFactory2 create(PresenterModule module) {
    return new ClientFactory2(module);
  }

  public static e.b.y.a_2 provideClient(PresenterModule instance) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.createSessionStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public e.b.y.a_2 get() {
    return provideClient(module);
  }
}
