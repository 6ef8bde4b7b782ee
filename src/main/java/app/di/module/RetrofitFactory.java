/*
 * Builds the Retrofit instance. get() takes an OkHttpClient from clientProvider and passes it to
 * RetrofitModule.provideRetrofit, throwing NullPointerException with the message below if that
 * returns null. The factory caches nothing, so each get() queries the client provider again.
 */
package app.di.module;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final RetrofitModule module;

    private final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(RetrofitModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(module, clientProvider.get());
    }

    public static Retrofit provideRetrofit(RetrofitModule instance, OkHttpClient client) {
        return Preconditions.checkNotNull(instance.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores its arguments; the client is first requested inside get().
     */
    public static RetrofitFactory create(RetrofitModule module, Provider<OkHttpClient> clientProvider) {
        return new RetrofitFactory(module, clientProvider);
    }
}
