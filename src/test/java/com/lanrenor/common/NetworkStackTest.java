/*
 * Drives the app's own MediaToolkitApi and BasePresenter against the test API server that
 * AppTestBase starts. setUp signs the session in, builds a presenter over the app's session
 * preferences and API, and attaches a view. That view records each message, resource error and
 * log-out call as a prefixed string. apiCallsCarryTheTokenAndKeepTheirMethod inspects the requests
 * the server recorded. errorsReachTheViewAsTheAppHandlesThem feeds failed calls to the presenter's
 * error handlers.
 */
package com.lanrenor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.AppTestBase;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.mockwebserver.RecordedRequest;

/** API calls go out through the app's Retrofit with the session token, and errors come back as the app handles them. */
// the last test stops the server
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NetworkStackTest extends AppTestBase {
    /**
     * Entries look like "message:...", "res:..." or "logout:true". The error test reads them by
     * position, counting on each handled error adding one entry in turn.
     */
    private final List<String> shown = new ArrayList<>();
    private MediaToolkitApi api;
    private BasePresenter<MvpView> presenter;
    // the presenter holds its view weakly: the test keeps it alive
    private MvpView view;

    @Before
    public void setUp() {
        signIn();
        api = component().provideRetrofitService();
        presenter = new BasePresenter<>(new CompositeDisposable(), component().provideSharedPreferences(), api);
        view = new MvpView() {
            public void showProgress(boolean show) { }
            public void showErrorResId(int resId) { shown.add("res:" + app().getString(resId)); }
            public void showMessage(String msg) { shown.add("message:" + msg); }
            public void showLoader(boolean show) { }
            public void setViewStates(boolean enable, boolean shouldShowMessage) { }
            public void setLoggingOut(boolean loggingOut) { shown.add("logout:" + loggingOut); }
        };
        presenter.attachView(view);
    }

    /**
     * Returns the request the server recorded last, and throws if it has recorded none.
     */
    private RecordedRequest last() {
        return server.requests.get(server.requests.size() - 1);
    }

    @Test
    public void apiCallsCarryTheTokenAndKeepTheirMethod() {
        assertEquals("Jane Doe", api.getMe().blockingFirst().getData().getName());
        // signIn stored "token-" plus the user id, so this prefix shows the session token went out
        // as the access_token query parameter.
        assertTrue(last().getRequestUrl().queryParameter("access_token").startsWith("token-"));

        api.registerAndroidDevice("device-1").blockingGet();
        assertEquals("POST", last().getMethod());
        // The server keys devices by account e-mail, and one registration adds one entry.
        assertEquals(1, server.devices.get("jane@example.org").size());

        api.deleteAndroidDevice("device-1", component().provideSharedPreferences().getToken()).blockingGet();
        assertEquals("DELETE", last().getMethod());
        // The DELETE carries a JSON body, read here as UTF-8, that names the application token.
        assertTrue(JsonParser.parseString(last().getBody().readUtf8()).getAsJsonObject().has("application_token"));
        assertTrue(server.devices.get("jane@example.org").isEmpty());
    }

    private Throwable errorOf(io.reactivex.Single<?> call) {
        // ignoreElement drops the value, and blockingGet on the Completable returns the error, or
        // null when the call succeeded.
        return call.ignoreElement().blockingGet();
    }

    @Test
    public void errorsReachTheViewAsTheAppHandlesThem() {
        // a message body shows as the message
        presenter.handleError(errorOf(api.forgotPassword("nobody@example.org")));
        assertEquals("message:There is no account with this e-mail.", shown.get(0));

        // field errors reach the callback
        List<MediaToolkitApi.ErrorResponse> results = new ArrayList<>();
        // A malformed e-mail comes back as a field error under "email", with its messages joined
        // by ", ".
        presenter.handleErrorWithCallback(errorOf(api.login("jane", "secret12")), results::add);
        assertEquals("Enter a valid e-mail address.", results.get(0).getFieldMessage("email", ", "));
        presenter.handleErrorWithCallback(errorOf(api.login("jane@example.org", "wrong")), results::add);
        // The wrong-password failure reaches the view as its second entry, a message.
        assertEquals("message:Wrong e-mail or password.", shown.get(1));
        // With the server's token table emptied, the stored token is unknown, so the next call is
        // refused with 401.
        server.tokens.clear();

        // 401 logs the user out
        presenter.handleError(errorOf(api.getMe().singleOrError()));
        assertEquals("logout:true", shown.get(2));

        // no network shows as such
        presenter.handleError(errorOf(api.getMe().singleOrError().doOnSubscribe(d -> server.stop())));
        assertEquals("res:" + app().getString(R.string.no_internet_connection), shown.get(3));
        // A network failure must not toggle the log-out state in either direction.
        assertFalse(shown.contains("logout:false"));

        // an error with an empty body shows the local message
        presenter.handleError(com.lanrenor.common.data.retrofit.RetrofitException.httpError("http://localhost/",
                retrofit2.Response.error(500, okhttp3.ResponseBody.create(null, "")), new retrofit2.Retrofit.Builder().baseUrl("http://localhost/").build()));
        assertEquals("message:Local error occurred.", shown.get(4));
    }
}
