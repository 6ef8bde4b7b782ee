/*
 * Dagger factory for the auth interceptor. get() pulls a SessionStore from its provider, passes it
 * to NetworkModule.provideAuthInterceptor, and rejects a null result.
 */
package app.di.module;

import app.session.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class AuthInterceptorFactory implements Factory<Interceptor> {
    private final NetworkModule module;
    private final Provider<SessionStore> sessionProvider;

    public AuthInterceptorFactory(NetworkModule module, Provider<SessionStore> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Interceptor get() {
        // The session is fetched anew on every get(), so each call yields a new interceptor bound
        // to whatever SessionStore the provider returns at that moment. A null interceptor throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAuthInterceptor(sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AuthInterceptorFactory create(NetworkModule module, Provider<SessionStore> sessionProvider) {
        return new AuthInterceptorFactory(module, sessionProvider);
    }
}
