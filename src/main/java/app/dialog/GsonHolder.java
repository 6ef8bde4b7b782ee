/*
 * Hands out one Gson instance with default settings. It is built on first use by a Kotlin lazy
 * delegate and reused after that.
 */
package app.dialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonHolder {
    public static final GsonHolder INSTANCE = new GsonHolder();

    /**
     * LazyKt.lazy initialises under synchronization, so concurrent first calls to getGson still
     * run the factory only once.
     */
    private static final Lazy gsonLazy = LazyKt.lazy(GsonFactory.INSTANCE);

    private GsonHolder() {
    }

    public final Gson getGson() {
        return (Gson) gsonLazy.getValue();
    }

    /**
     * The function the lazy delegate runs; super(0) marks it as taking no arguments.
     */
    static final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
        public static final GsonFactory INSTANCE = new GsonFactory();

        GsonFactory() {
            super(0);
        }

        @Override
        public final Gson invoke() {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            return gson;
        }
    }
}
