/*
 * Holds the single Context passed at construction and hands it out unchanged through getContext().
 */
package app.di.module;

import android.content.Context;

public final class ContextModule {
    private final Context context;

    public final Context getContext() {
        return this.context;
    }

    public ContextModule(Context context) {
        this.context = context;
    }
}
