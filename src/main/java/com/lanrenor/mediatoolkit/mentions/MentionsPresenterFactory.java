package com.lanrenor.mediatoolkit.mentions;

import app.session.SessionStore;
import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.category.CategoryRepository;
import com.lanrenor.mediatoolkit.data.mention.MentionRepository;

/**
 * Creates MentionsPresenter2 instances from their providers.
 */
public final class MentionsPresenterFactory implements d.a.b_2<MentionsPresenter2> {

    private final f.a.a_2<e.b.y.a_2> scheduler;

    private final f.a.a_2<SessionStore> sessionStore;

    private final f.a.a_2<MentionRepository> mentionRepository;

    private final f.a.a_2<CategoryRepository> categoryRepository;

    private final f.a.a_2<MediaToolkitApi> retrofitClient;

    /**
     * Holds providers, not values; nothing is resolved until get runs.
     */
    public MentionsPresenterFactory(f.a.a_2<e.b.y.a_2> scheduler, f.a.a_2<SessionStore> sessionStore,
                                    f.a.a_2<MentionRepository> mentionRepository,
                                    f.a.a_2<CategoryRepository> categoryRepository,
                                    f.a.a_2<MediaToolkitApi> retrofitClient) {
        this.scheduler = scheduler;
        this.sessionStore = sessionStore;
        this.mentionRepository = mentionRepository;
        this.categoryRepository = categoryRepository;
        this.retrofitClient = retrofitClient;
    }

    public static MentionsPresenterFactory create(f.a.a_2<e.b.y.a_2> scheduler,
                                                  f.a.a_2<SessionStore> sessionStore,
                                                  f.a.a_2<MentionRepository> mentionRepository,
                                                  f.a.a_2<CategoryRepository> categoryRepository,
                                                  f.a.a_2<MediaToolkitApi> retrofitClient) {
        return new MentionsPresenterFactory(scheduler, sessionStore, mentionRepository, categoryRepository,
                retrofitClient);
    }

    /**
     * Argument order must match the MentionsPresenter2 constructor, which takes the same five
     * values in this order.
     */
    public static MentionsPresenter2 newInstance(e.b.y.a_2 scheduler, SessionStore sessionStore,
                                                 MentionRepository mentionRepository, CategoryRepository categoryRepository, MediaToolkitApi retrofitClient) {
        return new MentionsPresenter2(scheduler, sessionStore, mentionRepository, categoryRepository, retrofitClient);
    }

    /**
     * Each call resolves all five providers and builds a new MentionsPresenter2, so two calls
     * never return the same presenter.
     */
    @Override
    public MentionsPresenter2 get() {
        return newInstance(scheduler.get(), sessionStore.get(), mentionRepository.get(), categoryRepository.get(), retrofitClient.get());
    }
}
