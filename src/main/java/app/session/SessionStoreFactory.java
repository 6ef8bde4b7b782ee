/*
 * Dagger factory in which each get() reads the Context provider and builds a new SessionStore,
 * with nothing cached here. The static create and provide build the factory or a store directly
 * from a Context.
 */
package app.session;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionStoreFactory
  implements Factory<SessionStore>
{
  private final Provider<Context> contextProvider;
  
  public SessionStoreFactory(Provider<Context> paramProvider)
  {
    contextProvider = paramProvider;
  }
  
  public static SessionStoreFactory create(Provider<Context> paramProvider)
  {
    return new SessionStoreFactory(paramProvider);
  }
  
  public static SessionStore provide(Context paramContext)
  {
    return new SessionStore(paramContext);
  }
  
  @Override
  public SessionStore get()
  {
    return provide((Context)contextProvider.get());
  }
}
