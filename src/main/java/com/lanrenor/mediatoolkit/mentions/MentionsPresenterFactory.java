/*
 * Builds MentionsPresenterImpl objects for Dagger. The five providers are captured once at
 * construction. Each get() then pulls a value from every provider and passes them to newInstance,
 * which calls the presenter constructor. create is a static shorthand for the constructor. Whether
 * a provider returns shared or fresh dependencies depends on how it was bound, not on this class.
 */
package com.lanrenor.mediatoolkit.mentions;

import app.session.SessionStore;
import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.category.CategoryRepository;
import com.lanrenor.mediatoolkit.data.mention.MentionRepository;

/**
 * Creates MentionsPresenterImpl instances from their providers.
 */
public final class MentionsPresenterFactory implements dagger.internal.Factory<MentionsPresenterImpl> {

    /**
     * Provider of the CompositeDisposable that becomes the presenter's first constructor argument.
     */
    private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> scheduler;

    private final javax.inject.Provider<SessionStore> sessionStore;

    private final javax.inject.Provider<MentionRepository> mentionRepository;

    private final javax.inject.Provider<CategoryRepository> categoryRepository;

    /**
     * Provider of the MediaToolkitApi client, which is the last constructor argument.
     */
    private final javax.inject.Provider<MediaToolkitApi> retrofitClient;

    /**
     * Only stores the providers and calls none of them, so no dependency is created until get()
     * runs.
     */
    public MentionsPresenterFactory(javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> scheduler, javax.inject.Provider<SessionStore> sessionStore,
                                    javax.inject.Provider<MentionRepository> mentionRepository,
                                    javax.inject.Provider<CategoryRepository> categoryRepository,
                                    javax.inject.Provider<MediaToolkitApi> retrofitClient) {
        this.scheduler = scheduler;
        this.sessionStore = sessionStore;
        this.mentionRepository = mentionRepository;
        this.categoryRepository = categoryRepository;
        this.retrofitClient = retrofitClient;
    }

    /**
     * Static equivalent of the constructor with no caching, so each call yields a separate
     * factory.
     */
    public static MentionsPresenterFactory create(javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> scheduler,
                                                  javax.inject.Provider<SessionStore> sessionStore,
                                                  javax.inject.Provider<MentionRepository> mentionRepository,
                                                  javax.inject.Provider<CategoryRepository> categoryRepository,
                                                  javax.inject.Provider<MediaToolkitApi> retrofitClient) {
        return new MentionsPresenterFactory(scheduler, sessionStore, mentionRepository, categoryRepository,
                retrofitClient);
    }

    /**
     * Argument order must match the MentionsPresenterImpl constructor, which takes the same five
     * values in this order.
     */
    public static MentionsPresenterImpl newInstance(io.reactivex.disposables.CompositeDisposable scheduler, SessionStore sessionStore,
                                                 MentionRepository mentionRepository, CategoryRepository categoryRepository, MediaToolkitApi retrofitClient) {
        return new MentionsPresenterImpl(scheduler, sessionStore, mentionRepository, categoryRepository, retrofitClient);
    }

    /**
     * Each call resolves all five providers and builds a new MentionsPresenterImpl, so two calls
     * never return the same presenter.
     */
    @Override
    public MentionsPresenterImpl get() {
        return newInstance(scheduler.get(), sessionStore.get(), mentionRepository.get(), categoryRepository.get(), retrofitClient.get());
    }
}
