/*
 * Builds the MediaToolkitApi service. get() asks retrofitProvider for a Retrofit instance and
 * passes it to RetrofitModule.provideApiInterface, throwing NullPointerException if that returns
 * null. It consumes the same Retrofit type that RetrofitFactory produces.
 */
package app.di.module;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiInterfaceFactory implements Factory<MediaToolkitApi> {
    private final RetrofitModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiInterfaceFactory(RetrofitModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MediaToolkitApi get() {
        return provideApiInterface(module, retrofitProvider.get());
    }

    public static MediaToolkitApi provideApiInterface(RetrofitModule instance,
                                                      Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideApiInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creation hook that only forwards both arguments to the constructor, so nothing is
     * resolved until get() is called.
     */
    public static ApiInterfaceFactory create(RetrofitModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiInterfaceFactory(module, retrofitProvider);
    }
}
