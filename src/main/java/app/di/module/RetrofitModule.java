/*
 * Builds the Retrofit instance on the given OkHttpClient, with a Gson converter taken from
 * GsonHolder and the ErrorCallAdapterFactory call adapter. It then creates the MediaToolkitApi
 * service from that instance.
 */
package app.di.module;

import app.dialog.GsonHolder;

import com.lanrenor.common.data.retrofit.ErrorCallAdapterFactory;
import com.lanrenor.common.data.retrofit.MediaToolkitApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the API. The base URL is the system property mediatoolkit.api.url where it is set,
 * else the API's host.
 */
public final class RetrofitModule {
    /**
     * Read on each provideRetrofit call, so the property must be set before then. Retrofit
     * requires the base URL to end in '/', otherwise baseUrl throws IllegalArgumentException.
     */
    public static final String BASE_URL_SETTING = "mediatoolkit.api.url";
    public static final String DEFAULT_BASE_URL = "https://api.service.example/";

    public Retrofit provideRetrofit(okhttp3.OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.INSTANCE.getGson()))
                .addCallAdapterFactory(ErrorCallAdapterFactory.Companion.getFactory())
                .build();
    }

    /**
     * Retrofit generates an object implementing MediaToolkitApi. Every call of this method makes
     * another one.
     */
    public MediaToolkitApi provideApiInterface(Retrofit retrofit) {
        return retrofit.create(MediaToolkitApi.class);
    }
}
