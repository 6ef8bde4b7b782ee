/*
 * Stand-in for LiquidCore's MicroService (org.liquidplayer), which no registry reached here
 * serves: it runs a bundled JavaScript service for real, on Mozilla Rhino, on a thread of its own.
 * The script talks to the app through a LiquidCore object: LiquidCore.on(event, handler) and
 * LiquidCore.emit(event, payload).
 */
package org.liquidplayer.service;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the script on Rhino with only ECMAScript's standard objects plus the LiquidCore object,
 * whereas LiquidCore's MicroService runs it in a Node.js process, where require, process and
 * Node's modules are also available.
 */
public class MicroService {

    public interface EventListener {
        void onEvent(MicroService service, String event, JSONObject payload);
    }

    public interface ServiceStartListener {
        void onStart(MicroService service);
    }

    private static final String PRELUDE = "var LiquidCore = {"
            + " on: function (event, handler) { __service.jsOn(event, handler); },"
            + " emit: function (event, payload) { __service.jsEmit(event, payload === undefined ? null : JSON.stringify(payload)); }"
            + "};";

    private final Context androidContext;
    private final URI uri;
    private final ServiceStartListener startListener;
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final Map<String, List<Function>> handlers = new HashMap<>();
    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private org.mozilla.javascript.Context js;
    private Scriptable scope;

    public MicroService(Context context, URI serviceURI, ServiceStartListener startListener) {
        this.androidContext = context;
        this.uri = serviceURI;
        this.startListener = startListener;
    }

    /** Loads and runs the service's script; the start listener runs first. */
    public void start() {
        thread.execute(() -> {
            js = org.mozilla.javascript.Context.enter();
            js.setOptimizationLevel(-1);
            scope = js.initStandardObjects();
            ScriptableObject.putProperty(scope, "__service", org.mozilla.javascript.Context.javaToJS(this, scope));
            js.evaluateString(scope, PRELUDE, "prelude", 1, null);
            if (startListener != null) {
                startListener.onStart(this);
            }
            js.evaluateString(scope, readScript(), uri.toString(), 1, null);
        });
    }

    public void addEventListener(String event, EventListener listener) {
        synchronized (listeners) {
            listeners.computeIfAbsent(event, e -> new ArrayList<>()).add(listener);
        }
    }

    /** Hands a value to the script's handlers of the event. */
    public void emit(String event, String value) {
        thread.execute(() -> {
            List<Function> registered = handlers.get(event);
            if (registered != null) {
                for (Function handler : registered) {
                    handler.call(js, scope, scope, new Object[]{value});
                }
            }
        });
    }

    /** Called by the script through LiquidCore.on. */
    public void jsOn(String event, Function handler) {
        handlers.computeIfAbsent(event, e -> new ArrayList<>()).add(handler);
    }

    /** Called by the script through LiquidCore.emit; the payload arrives as JSON text. */
    public void jsEmit(String event, String json) throws JSONException {
        JSONObject payload = json == null || !json.startsWith("{") ? new JSONObject() : new JSONObject(json);
        List<EventListener> registered;
        synchronized (listeners) {
            registered = new ArrayList<>(listeners.getOrDefault(event, new ArrayList<>()));
        }
        for (EventListener listener : registered) {
            listener.onEvent(this, event, payload);
        }
    }

    /** The script behind an android.resource://package/raw/name address. */
    private String readScript() {
        Uri address = Uri.parse(uri.toString());
        int id = androidContext.getResources().getIdentifier(address.getLastPathSegment(), "raw", address.getAuthority());
        try (InputStream in = androidContext.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + uri, e);
        }
    }
}
