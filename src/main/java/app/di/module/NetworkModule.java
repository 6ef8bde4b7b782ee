package app.di.module;

import android.content.Context;

import app.session.SessionStore;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The HTTP client: the auth interceptor puts the session's access token on every request's URL,
 * then TokenInterceptor adds the tokens to request bodies.
 */
public final class NetworkModule {

    public Interceptor provideAuthInterceptor(final SessionStore session) {
        return chain -> {
            Request request = chain.request();
            // Read per request: the token changes at log-in and log-out.
            String token = session.getToken();
            if (token == null || token.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder().setQueryParameter("access_token", token).build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    public OkHttpClient provideHttpClient(Interceptor authInterceptor, TokenInterceptor tokenInterceptor, Context context) {
        return new OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(siteInterceptor())
                .build();
    }

    public static final String SITE_URL_SETTING = "mediatoolkit.site.url";
    static final String SITE_HOST = "www.service.example";

    /**
     * Calls to the web site (the sign-up check) go to the system property mediatoolkit.site.url
     * where it is set.
     */
    private static Interceptor siteInterceptor() {
        return chain -> {
            Request request = chain.request();
            HttpUrl site = HttpUrl.parse(System.getProperty(SITE_URL_SETTING, "https://" + SITE_HOST + "/"));
            if (!request.url().host().equals(SITE_HOST) || site == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder().scheme(site.scheme()).host(site.host()).port(site.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }
}
