/*
 * Builds the app's OkHttpClient. get() resolves three dependencies, a plain Interceptor, a
 * TokenInterceptor and an Android Context, and hands them to NetworkModule.provideHttpClient. It
 * throws NullPointerException if that returns null. Nothing is cached here, so each get() queries
 * all three providers again.
 */
package app.di.module;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * Supplies the Interceptor passed as provideHttpClient's first argument, ahead of the
     * TokenInterceptor.
     */
    private final Provider<Interceptor> retrofitProvider;

    private final Provider<TokenInterceptor> tokenInterceptorProvider;

    private final Provider<Context> contextProvider;

    public ClientFactory(NetworkModule module, Provider<Interceptor> retrofitProvider,
                         Provider<TokenInterceptor> tokenInterceptorProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.tokenInterceptorProvider = tokenInterceptorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates arguments left to right, so the interceptor provider is queried first,
        // then the token interceptor provider, then the context provider.
        return provideClient(module, retrofitProvider.get(), tokenInterceptorProvider.get(), contextProvider.get());
    }

    /**
     * Only stores the module and providers; none of the providers is queried until get().
     */
    public static ClientFactory create(NetworkModule module, Provider<Interceptor> retrofitProvider,
                                       Provider<TokenInterceptor> tokenInterceptorProvider, Provider<Context> contextProvider) {
        return new ClientFactory(module, retrofitProvider, tokenInterceptorProvider, contextProvider);
    }

    public static OkHttpClient provideClient(NetworkModule instance, Interceptor interceptor,
                                             TokenInterceptor tokenInterceptor, Context context) {
        return Preconditions.checkNotNull(instance.provideHttpClient(interceptor, tokenInterceptor, context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
