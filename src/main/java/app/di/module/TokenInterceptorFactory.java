/*
 * Supplies a TokenInterceptor by taking a SessionStore from sessionProvider and constructing a new
 * interceptor around it on every get(). Unlike the other factories here there is no null check,
 * since a constructor result cannot be null.
 */
package app.di.module;

import javax.inject.Provider;

import app.session.SessionStore;
import dagger.internal.Factory;

public final class TokenInterceptorFactory implements Factory<TokenInterceptor> {
    private final Provider<SessionStore> sessionProvider;

    public TokenInterceptorFactory(Provider<SessionStore> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public TokenInterceptor get() {
        return provideTokenInterceptor(sessionProvider.get());
    }

    public static TokenInterceptorFactory create(Provider<SessionStore> sessionProvider) {
        return new TokenInterceptorFactory(sessionProvider);
    }

    /**
     * Calls the constructor directly rather than going through a module method.
     */
    public static TokenInterceptor provideTokenInterceptor(SessionStore session) {
        return new TokenInterceptor(session);
    }
}
