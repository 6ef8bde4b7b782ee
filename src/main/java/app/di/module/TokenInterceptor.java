/*
 * Adds session and application tokens to outgoing request bodies before OkHttp sends them.
 * intercept reads the body's content subtype: JSON bodies go through addTokensToJson and form
 * bodies through addTokensToForm, both of which read the existing body text via readBody. The form
 * path rewrites the body as JSON, so in both cases the rewritten body is JSON. Requests without a
 * body pass through untouched.
 */
package app.di.module;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.SessionStore;
import com.google.gson.JsonObject;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public final class TokenInterceptor implements Interceptor {
    /**
     * The token is fetched from this store on each JSON or form request rather than held in the
     * interceptor.
     */
    private final SessionStore session;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody newBody = request.body();
        MediaType contentType;
        String bodyContentType;
        // Both the body and its content type must be non-null; otherwise no subtype is known and
        // the body is left as it is.
        if (newBody != null && (contentType = newBody.contentType()) != null) {
            bodyContentType = contentType.subtype();
        } else {
            bodyContentType = null;
        }
        // JSON is tested first, so a subtype containing both "json" and "form" takes the JSON
        // path; the match is case-sensitive because ignoreCase is false.
        if (bodyContentType != null && StringsKt.contains(bodyContentType, "json", false)) {
            newBody = this.addTokensToJson(newBody);
        }

        else if (bodyContentType != null && StringsKt.contains(bodyContentType, "form", false)) {
            // For example, subtype "x-www-form-urlencoded" contains "form" and ends up here.
            newBody = this.addTokensToForm(newBody);
        }

        // Any remaining body (with tokens added or unchanged) is put back on a rebuilt request
        if (newBody != null) {
            // When addTokensToJson returns null this block is skipped, and the original request,
            // body included, is sent unchanged.
            Request.Builder newRequestBuilder = request.newBuilder();
            // The request keeps its own method, so a DELETE with a body stays a DELETE.
            newRequestBuilder.method(request.method(), newBody);
            request = newRequestBuilder.build();
        }

        // Passes the possibly rebuilt request down the chain and returns whatever response comes
        // back, without inspecting it.
        return chain.proceed(request);
    }

    /**
     * Serialises the body into an okio Buffer and decodes it as UTF-8; a null body gives "" and a
     * write failure gives the fixed text below instead of throwing.
     */
    private String readBody(RequestBody body) {
        String result;
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                result = buffer.readUtf8();
            } else {
                result = "";
            }
        } catch (IOException e) {
            result = "did not work";
        }
        return result;
    }

    private RequestBody addTokensToJson(RequestBody body) {
        String subtype = this.readBody(body);

        try {
            // Parsing fails for empty text or a top-level array; for example, a body of "" makes
            // JSONObject throw, the catch returns null, and intercept then sends the original
            // request.
            JSONObject json = new JSONObject(subtype);
            // put replaces keys of the same name, so a token already in the body is overwritten;
            // for example, {"q":"x"} comes out with q plus access_token, application_token and
            // source_token.
            json.put("access_token", this.session.getToken());
            json.put("application_token", "YOUR_APPLICATION_TOKEN");
            json.put("source_token", "YOUR_SOURCE_TOKEN");
            MediaType contentType;
            // intercept only calls this when the body has a content type, so the original type is
            // reused; the application/json fallback applies only to a null body or type.
            if (body == null || (contentType = body.contentType()) == null) {
                contentType = MediaType.parse("application/json");
            }

            RequestBody requestBody = RequestBody.create(contentType, json.toString());
            return requestBody;
        } catch (JSONException jE) {
            jE.printStackTrace();
            return null;
        }
    }

    private RequestBody addTokensToForm(RequestBody body) {
        // The tokens are built as a FormBody first so readBody yields them URL-encoded, ready to
        // append to the old form text.
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        bodyBuilder.add("access_token", this.session.getToken());
        bodyBuilder.add("application_token", "YOUR_APPLICATION_TOKEN");
        bodyBuilder.add("source_token", "YOUR_SOURCE_TOKEN");
        RequestBody newFormBody = bodyBuilder.build();
        String oldJsonBody = this.readBody(body);
        // Both form bodies are joined into a query string so Uri can split them into parameters
        String forJson = "http://uri.parse?" + oldJsonBody + (oldJsonBody.length() > 0 ? "&" : "") + this.readBody(newFormBody);
        Uri uri = Uri.parse(forJson);
        JsonObject jsonRequest = new JsonObject();
        Iterable<String> queryParameterNames = uri.getQueryParameterNames();
        // collectionSizeOrDefault only sizes the list: it uses the set's size, or 10 if the names
        // are not a Collection.
        ArrayList<Pair<String, String>> parameters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(queryParameterNames, 10));
        for (String name : queryParameterNames) {
            // getQueryParameter returns the first value for a name, so if the old form already
            // carried access_token, its original value is kept and the appended token is ignored.
            parameters.add(new Pair<>(name, uri.getQueryParameter(name)));
        }

        ArrayList<Pair<String, String>> presentParameters = new ArrayList<>();
        Iterator<Pair<String, String>> iterator = parameters.iterator();
        while (iterator.hasNext()) {
            Pair<String, String> parameter = iterator.next();
            // Drops any parameter whose lookup gave null before it reaches the JSON object.
            if (parameter.getSecond() != null) {
                presentParameters.add(parameter);
            }
        }

        for (Pair<String, String> parameter : presentParameters) {
            // All values are added as JSON strings, so page=2 becomes "page":"2", not a number.
            jsonRequest.addProperty(parameter.getFirst(), parameter.getSecond());
        }

        // The rewritten body is always typed application/json, whatever the original form content
        // type was.
        MediaType jsonType = MediaType.parse("application/json");
        RequestBody jsonBody = RequestBody.create(jsonType, jsonRequest.toString());
        return jsonBody;
    }

    public TokenInterceptor(SessionStore session) {
        this.session = session;
    }
}
