/*
 * Loads the current organization's groups and saves a keyword, held in a shared KeywordCreate
 * field, either into an existing group or into a newly created one. Each save writes the entered
 * name into that keyword, turns on progress, chains the API calls as RxJava Singles subscribed on
 * the io scheduler, and delivers the result on the Android main thread, where the view hides
 * progress and shows the saved keyword. Loaded groups are cached, so a view attached later gets
 * them without a new request. setKeyword must be called before any save method, because getKeyword
 * throws while the field is null. Every subscription goes into the shared CompositeDisposable, and
 * every error goes to handleError.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.mediatoolkit.group.data.GroupRepository;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.KeywordCreate;

import app.session.SessionStore;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class KeywordPresenterImpl extends BasePresenter<KeywordView> implements KeywordPresenter<KeywordView> {

    /**
     * Source of the organization's group list. It also receives, through saveGroup, each group
     * this presenter creates.
     */
    private final GroupRepository groupsRepo;
    /**
     * Cache of the last group list received. It stays empty until the first load emits, and
     * attachView uses that emptiness to decide whether to load again.
     */
    private List<Group> groups;
    /**
     * The keyword being created or edited. Every save method writes the entered name into it and
     * sends it as the request body, so it has to be set through setKeyword first.
     */
    public KeywordCreate keyword;

    public KeywordPresenterImpl(CompositeDisposable compositeDisposable, SessionStore sessionStore, MediaToolkitApi api,
                                GroupRepository groupsRepo) {
        super(compositeDisposable, sessionStore, api);
        this.groupsRepo = groupsRepo;
        this.groups = new ArrayList<>();
    }

    /**
     * Either starts a load or replays the cached list to the newly attached view. A load that
     * emitted an empty list leaves the cache empty, so the next attach loads again.
     */
    @Override
    public void attachView(KeywordView view) {
        super.attachView(view);
        if (this.groups.isEmpty()) {
            loadGroups();
        } else {
            view.showGroups(groups);
        }
    }

    /**
     * Returns the keyword set through setKeyword. While none has been set it throws an
     * uninitialized-property exception instead of returning null.
     */
    public final KeywordCreate getKeyword() {
        KeywordCreate keywordCreate = this.keyword;
        if (keywordCreate != null) {
            return keywordCreate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mKeyword");
        throw null;
    }

    /**
     * Fetches the groups of the session's current organization. Progress is switched on at the
     * start and switched off only when the stream completes.
     */
    private final void loadGroups() {
        getView().showProgress(true);
        getCompositeDisposable().add(groupsRepo.getGroups(getSession().getCurrentOrganization().getId())
                                         .subscribeOn(Schedulers.io())
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribeWith(new DisposableObserver<List<Group>>() {
                                             @Override
                                             public void onNext(List<Group> t) {
                                                 // Each emission replaces the cache rather than
                                                 // appending to it, so repeated emissions never
                                                 // duplicate groups.
                                                 groups.clear();
                                                 groups.addAll(t);
                                                 getView().showGroups(t);
                                             }

                                             @Override
                                             public void onComplete() {
                                                 getView().showProgress(false);
                                             }

                                             @Override
                                             public void onError(Throwable e) {
                                                 handleError(e);
                                             }
                                         }));
    }

    /**
     * Creates the keyword in an existing group with one request. The name is set first so that the
     * request body carries it, and the group's id becomes the target group.
     */
    @Override
    public void createKeyword(String name, Group group) {
        getKeyword().setName(name);
        getView().showProgress(true);
        getCompositeDisposable().add(
                getApiInterface().createKeyword(getSession().getCurrentOrganization().getId(), group
                        .getId(), getKeyword())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(new DisposableSingleObserver<MediaToolkitApi.DataResponse<Keyword>>() {
                                            @Override
                                            public void onSuccess(MediaToolkitApi.DataResponse<Keyword> t) {
                                                getView().showProgress(false);
                                                getView().showKeyword(t.getData());
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                handleError(e);
                                            }
                                        }));
    }

    /**
     * groupId is the keyword's current group. The keyword is first updated there with the new
     * name, then moved only if destinationGroup has a different id. For example, groupId 5 with a
     * destination of id 7 gives an update in group 5 followed by a move from 5 to 7, while a
     * destination of id 5 stops after the update.
     */
    @Override
    public void moveKeyword(String name, long groupId, Group destinationGroup) {
        final long id = groupId;
        getKeyword().setName(name);
        getView().showProgress(true);
        getCompositeDisposable().add(
                getApiInterface().updateKeyword(getSession().getCurrentOrganization().getId(), groupId, getKeyword()
                        .getId(), getKeyword())
                                        .flatMap(new Function<MediaToolkitApi.DataResponse<Keyword>,
                                                SingleSource<? extends MediaToolkitApi.DataResponse<Keyword>>>() {
                                            @Override
                                            public final SingleSource<? extends MediaToolkitApi.DataResponse<Keyword>> apply
                                                    (MediaToolkitApi.DataResponse<Keyword> keywordResponse) {
                                                // The keyword only needs moving when the destination differs from its current group.
                                                Single single;
                                                if (id != destinationGroup.getId()) {
                                                    // The id of the keyword to move is read from the
                                                    // update response rather than from the local
                                                    // keyword, and the move response becomes the final
                                                    // result.
                                                    single = getApiInterface()
                                                            .moveKeyword(getSession().getCurrentOrganization()
                                                                                 .getId(), id, keywordResponse
                                                                                 .getData()
                                                                                 .getId(), destinationGroup.getId());
                                                } else {
                                                    // Wrapping the update response keeps both branches
                                                    // as the same Single type, so the subscriber
                                                    // receives one response shape either way.
                                                    single = Single.just(keywordResponse);
                                                }
                                                return single;
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(new DisposableSingleObserver<MediaToolkitApi.DataResponse<Keyword>>() {
                                            @Override
                                            public void onSuccess(MediaToolkitApi.DataResponse<Keyword> t) {
                                                getView().showProgress(false);
                                                getView().showKeyword(t.getData());
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                handleError(e);
                                            }
                                        })
        );
    }

    @Override
    public void setKeyword(KeywordCreate keyword) {
        this.keyword = keyword;
    }

    /**
     * Creates a group named groupName, then creates the keyword inside it. If the group request
     * fails, the keyword request never runs and handleError receives the failure.
     */
    @Override
    public void createKeywordInGroup(String name, String groupName, boolean isPublic) {
        getKeyword().setName(name);
        getView().showProgress(true);
        getCompositeDisposable().add(
                getApiInterface().createGroup(getSession().getCurrentOrganization().getId(), groupName, isPublic)
                                        .flatMap(new Function<MediaToolkitApi.DataResponse<Group>,
                                                SingleSource<? extends MediaToolkitApi.DataResponse<Keyword>>>() {
                                            @Override
                                            public final SingleSource<? extends MediaToolkitApi.DataResponse<Keyword>> apply
                                                    (MediaToolkitApi.DataResponse<Group> groupResponse) {
                                                // The new group goes to the repository before the
                                                // keyword request is made, so it is stored even if
                                                // creating the keyword then fails.
                                                groupsRepo.saveGroup(getSession().getCurrentOrganization()
                                                                             .getId(), groupResponse.getData());
                                                // The target group id comes from the group-creation
                                                // response, so the keyword lands in the group that
                                                // was just created.
                                                return getApiInterface().createKeyword(getSession()
                                                                                               .getCurrentOrganization()
                                                                                               .getId(), groupResponse
                                                                                               .getData()
                                                                                               .getId(), getKeyword());
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(new DisposableSingleObserver<MediaToolkitApi.DataResponse<Keyword>>() {
                                            @Override
                                            public void onSuccess(MediaToolkitApi.DataResponse<Keyword> t) {
                                                getView().showProgress(false);
                                                getView().showKeyword(t.getData());
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                handleError(e);
                                            }
                                        })
        );
    }

    /**
     * Chains three requests: create the group, update the keyword in its current group groupId,
     * then move it into the new group. Unlike moveKeyword there is no same-group check, because
     * the destination is always the group created in the first step. A failure at any step skips
     * the later ones and goes to handleError.
     */
    @Override
    public void updateKeywordInGroup(String name, long groupId, String groupName, boolean isPublic) {
        getKeyword().setName(name);
        getView().showProgress(true);
        getCompositeDisposable().add(
                getApiInterface().createGroup(getSession().getCurrentOrganization().getId(), groupName, isPublic)
                                        .flatMap(new Function<MediaToolkitApi.DataResponse<Group>,
                                                SingleSource<? extends MediaToolkitApi.DataResponse<Keyword>>>() {
                                            @Override
                                            public final SingleSource<? extends MediaToolkitApi.DataResponse<Keyword>> apply
                                                    (MediaToolkitApi.DataResponse<Group> groupResponse) {
                                                // As in createKeywordInGroup, the group is stored
                                                // before the keyword requests, so it stays stored
                                                // even if the update or the move fails.
                                                groupsRepo.saveGroup(getSession().getCurrentOrganization()
                                                                             .getId(), groupResponse.getData());
                                                return getApiInterface().updateKeyword(getSession()
                                                                                               .getCurrentOrganization()
                                                                                               .getId(), groupId, getKeyword()
                                                                                               .getId(), getKeyword())
                                                        .flatMap(new Function<MediaToolkitApi.DataResponse<Keyword>, SingleSource<?
                                                                extends MediaToolkitApi.DataResponse<Keyword>>>() {
                                                            @Override
                                                            public final SingleSource<? extends MediaToolkitApi.DataResponse<Keyword>>
                                                            apply(MediaToolkitApi.DataResponse<Keyword> keywordResponse) {
                                                                // groupResponse is still in scope from the outer
                                                                // function and supplies the destination id, while
                                                                // the keyword id comes from the update response.
                                                                return getApiInterface()
                                                                        .moveKeyword(getSession()
                                                                                             .getCurrentOrganization()
                                                                                             .getId(), groupId,
                                                                                     keywordResponse.getData().getId(), groupResponse
                                                                                             .getData()
                                                                                             .getId());
                                                            }
                                                        });
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(new DisposableSingleObserver<MediaToolkitApi.DataResponse<Keyword>>() {
                                            @Override
                                            public void onSuccess(MediaToolkitApi.DataResponse<Keyword> t) {
                                                getView().showProgress(false);
                                                getView().showKeyword(t.getData());
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                handleError(e);
                                            }
                                        })
        );
    }
}
