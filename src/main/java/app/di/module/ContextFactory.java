/*
 * Exposes the Context held by ContextModule to Dagger. get() reads it through getContext() and
 * throws NullPointerException if the module was built with a null context.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextFactory create(ContextModule module) {
        return new ContextFactory(module);
    }

    /**
     * Reads the module's final field each time, so every call returns the same Context object the
     * module was constructed with.
     */
    public static Context provideContext(ContextModule instance) {
        return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
