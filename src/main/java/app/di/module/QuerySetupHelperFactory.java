/*
 * Static helper that gets a CompositeDisposable from QuerySetupModule, which builds a new one per
 * call. A null result throws NullPointerException.
 */
package app.di.module;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class QuerySetupHelperFactory {
    private QuerySetupHelperFactory() {
    }

    public static CompositeDisposable provideHelper(QuerySetupModule instance) {
        return Preconditions.checkNotNull(instance.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
