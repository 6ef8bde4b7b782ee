/*
 * Supplies a SubscriptionDataSource from RepositoryModule.createSourceRepository. That method
 * returns a new EmptySubscriptionDataSource per call, so every get() yields a separate empty
 * source rather than the API-backed one, and null results are rejected.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.subscription.data.SubscriptionDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SourceRepositoryFactory implements Factory<SubscriptionDataSource> {
    private final RepositoryModule module;

    public SourceRepositoryFactory(RepositoryModule module) {
        this.module = module;
    }

    @Override
    public SubscriptionDataSource get() {
        return provideSourceRepository(module);
    }

    public static SourceRepositoryFactory create(RepositoryModule module) {
        return new SourceRepositoryFactory(module);
    }

    /**
     * Throws NullPointerException with the message below if the module method ever returns null.
     */
    public static SubscriptionDataSource provideSourceRepository(RepositoryModule instance) {
        return Preconditions.checkNotNull(instance.createSourceRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
