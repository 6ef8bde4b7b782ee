/*
 * Supplies a MentionDataSource from RepositoryModule.createEventRepository. That method builds a
 * new MentionLocalDataSource on every call, so each get() returns a separate local instance, and a
 * null result is rejected with NullPointerException.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.data.mention.MentionDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventRepositoryFactory implements Factory<MentionDataSource> {
    private final RepositoryModule module;

    public EventRepositoryFactory(RepositoryModule module) {
        this.module = module;
    }

    @Override
    public MentionDataSource get() {
        return provideEventRepository(module);
    }

    /**
     * Only wraps the module; no repository is created until get().
     */
    public static EventRepositoryFactory create(RepositoryModule module) {
        return new EventRepositoryFactory(module);
    }

    public static MentionDataSource provideEventRepository(RepositoryModule instance) {
        return Preconditions.checkNotNull(instance.createEventRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
