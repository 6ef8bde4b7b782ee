/*
 * Presenter for a screen of alert and digest subscriptions. It loads the alerts, digests and
 * groups of the session's current organization, caches them in three in-memory lists, and pushes
 * them to the attached view. Each create or delete is sent to the server on the io scheduler. On
 * success, the matching cached list is changed under its own lock and written back to the
 * subscription repository, and then the view is refreshed on the main thread. Interval edits for a
 * keyword or group become a series of these create and delete calls. A view must be attached
 * first, because every request method calls getView() before it does anything else.
 */
package com.lanrenor.mediatoolkit.alerts;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.BasePresenter;
import com.lanrenor.mediatoolkit.group.data.GroupRepository;
import com.lanrenor.mediatoolkit.subscription.data.SubscriptionRepository;
import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.api.DigestJobData;

import app.session.SessionStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class AlertsPresenterImpl extends BasePresenter<AlertsView> implements AlertsPresenter<AlertsView> {

    private final SubscriptionRepository alertSubscriptionRepo;
    private final GroupRepository groupsRepo;
    /**
     * These are cached copies of the server lists. The same instances are passed to the view by
     * showSubscriptions and are later changed in place. Request callbacks lock alerts and digests
     * on the list itself before changing them.
     */
    private final List<AlertSubscription> alerts;
    private final List<DigestSubscription> digests;
    private final List<Group> groups;

    public AlertsPresenterImpl(
            CompositeDisposable compositeDisposable,
            SessionStore sessionPrefImpl,
            SubscriptionRepository mAlertSubscriptionRepo, GroupRepository groupsRepo,
            MediaToolkitApi apiInterface
    ) {
        super(compositeDisposable, sessionPrefImpl, apiInterface);


        this.alertSubscriptionRepo = mAlertSubscriptionRepo;
        this.groupsRepo = groupsRepo;
        // The lists start empty, so the first attachView always triggers loadData.
        alerts = new ArrayList<>();
        digests = new ArrayList<>();
        groups = new ArrayList<>();
    }

    /**
     * Creates an Android push alert for the keyword's feed that is never silenced and has a null
     * id, so the server assigns one. addAlert then updates the cache, the repository and the view.
     */
    @Override
    public void deleteKeyword(Keyword keyword) {
        addAlert(new AlertSubscription(
                null,
                new AlertSubscription.Feed(keyword.getId(), AlertSubscription.Feed.ChannelType.KEYWORD),
                new AlertSubscription.SilentOn(AlertSubscription.SilentOn.SilentType.NEVER, null, null, null),
                null,
                false,
                AlertSubscription.AlertMedium.ANDROID_PUSH,
                null
        ));
    }

    /**
     * Same request as deleteKeyword, but the feed is the group's id with channel type GROUP.
     */
    @Override
    public void deleteGroup(Group group) {
        addAlert(new AlertSubscription(
                null,
                new AlertSubscription.Feed(group.getId(), AlertSubscription.Feed.ChannelType.GROUP),
                new AlertSubscription.SilentOn(AlertSubscription.SilentOn.SilentType.NEVER, null, null, null),
                null,
                false,
                AlertSubscription.AlertMedium.ANDROID_PUSH,
                null
        ));
    }

    /**
     * Wraps the group id as a GROUP feed and applies the interval difference.
     * updateKeywordIntervals below does the same with a KEYWORD feed.
     */
    @Override
    public void updateGroupIntervals(Group group, List<? extends DigestSubscription.ScheduleType> oldMailIntervals, List<? extends DigestSubscription.ScheduleType> newMailIntervals) {
        updateMailIntervals(
                new AlertSubscription.Feed(
                        group.getId(),
                        AlertSubscription.Feed.ChannelType.GROUP
                ),
                oldMailIntervals,
                newMailIntervals
        );
    }

    @Override
    public void updateKeywordIntervals(Keyword keyword, List<? extends DigestSubscription.ScheduleType> oldMailIntervals, List<? extends DigestSubscription.ScheduleType> newMailIntervals) {
        updateMailIntervals(
                new AlertSubscription.Feed(
                        keyword.getId(),
                        AlertSubscription.Feed.ChannelType.KEYWORD
                ),
                oldMailIntervals,
                newMailIntervals
        );
    }

    // Intervals only in the new list get subscribed, intervals only in the old list get unsubscribed.
    private void updateMailIntervals(AlertSubscription.Feed feed, List<? extends DigestSubscription.ScheduleType> oldMailIntervals, List<? extends DigestSubscription.ScheduleType> newMailIntervals) {
        // Worked example: old [DAILY, REALTIME] and new [DAILY, WEEKLY] give added [WEEKLY] and
        // removed [REALTIME], and DAILY is left alone. The check uses contains, so if the new list
        // repeats an interval that is missing from the old list, that interval is added twice and
        // two create requests are sent. Two equal lists produce no requests at all.
        List<DigestSubscription.ScheduleType> addedIntervals = new ArrayList<>();
        for (DigestSubscription.ScheduleType interval : newMailIntervals) {
            if (!oldMailIntervals.contains(interval)) {
                addedIntervals.add(interval);
            }
        }
        List<DigestSubscription.ScheduleType> removedIntervals = new ArrayList<>();
        for (DigestSubscription.ScheduleType interval : oldMailIntervals) {
            if (!newMailIntervals.contains(interval)) {
                removedIntervals.add(interval);
            }
        }

        // REALTIME is delivered as an email alert rather than a digest. Every other schedule type
        // becomes a digest subscription for the same feed.
        for (DigestSubscription.ScheduleType addedInterval : addedIntervals) {
            if (addedInterval == DigestSubscription.ScheduleType.REALTIME) {
                addAlert(new AlertSubscription(
                        null,
                        feed,
                        new AlertSubscription.SilentOn(AlertSubscription.SilentOn.SilentType.NEVER, null, null, null),
                        null,
                        false,
                        AlertSubscription.AlertMedium.EMAIL,
                        new AlertSubscription.EmailInfo()
                ));
            } else {
                // A WEEKLY interval gets a default ScheduleTime in the second slot and DAILY gets
                // one in the third. Any other type gets neither. The digest content is sent as an
                // attachment.
                addDigest(new DigestSubscription(
                        null,
                        feed,
                        new DigestSubscription.DigestSchedule(
                                addedInterval,
                                addedInterval == DigestSubscription.ScheduleType.WEEKLY ? new DigestSubscription.DigestSchedule.ScheduleTime() : null,
                                addedInterval == DigestSubscription.ScheduleType.DAILY ? new DigestSubscription.DigestSchedule.ScheduleTime() : null
                        ),
                        new DigestJobData.DigestJobContent(
                                DigestJobData.DigestJobContent.DistributionType.ATTACHMENT,
                                null
                        )
                ));
            }

        }

        for (DigestSubscription.ScheduleType removedInterval : removedIntervals) {
            // Removing REALTIME deletes every cached email alert whose feed has the same channel
            // type and id, however many there are. If there are none, nothing is sent.
            if (removedInterval == DigestSubscription.ScheduleType.REALTIME) {
                // Matches are collected into a separate list first. The loop over the shared cache
                // then finishes before any delete callback removes entries from it.
                List<AlertSubscription> realtimes = new ArrayList<>();
                for (AlertSubscription alertSub : alerts) {
                    if ((alertSub.getFeed().getChannelType() == feed.getChannelType()) && (alertSub.getFeed().getFeedId() == feed.getFeedId()) && (alertSub.getMedium() == AlertSubscription.AlertMedium.EMAIL)) {
                        realtimes.add(alertSub);
                    }
                }
                for (AlertSubscription del : realtimes) {
                    updateAlert(del);
                }
            } else {
                // Digests match on feed and on the removed schedule type, so digests for this
                // feed's other intervals are kept.
                List<DigestSubscription> relatedDigests = new ArrayList<>();
                for (DigestSubscription digest : digests) {
                    if (digest.getFeed().getChannelType() == feed.getChannelType() && digest.getFeed().getFeedId() == feed.getFeedId() && digest.getSchedule().getScheduleType() == removedInterval) {
                        relatedDigests.add(digest);
                    }
                }
                for (DigestSubscription del : relatedDigests) {
                    removeDigest(del);
                }
            }
        }
    }


    /**
     * Sends a create request for the current organization. The cache takes the server's returned
     * copy, which carries the assigned id, not the argument. If the request fails, the cache and
     * repository stay unchanged and the error goes to handleError.
     */
    private void addAlert(AlertSubscription alertSub) {
        getView().showProgress(true);
        getCompositeDisposable().add(getApiInterface().createAlert(getSession().getCurrentOrganization().getId(), new MediaToolkitApi.AlertCreateRequest(alertSub))
                .map(new Function<MediaToolkitApi.DataResponse<AlertSubscription>, AlertSubscription>() {
                    @Override
                    public final AlertSubscription apply(MediaToolkitApi.DataResponse<AlertSubscription> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // This block runs before the switch to the main thread. The lock keeps the
                        // append and the full-list save together against other request callbacks
                        // that change alerts.
                        synchronized (alerts) {
                            alerts.add(it.getData());
                            alertSubscriptionRepo.saveAlertSubscriptions(getSession().getCurrentOrganization().getId(), alerts);
                        }
                        return it.getData();
                    }
                }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<AlertSubscription>() {
                    public void onSuccess(AlertSubscription t) {
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        // The cached field lists are passed, so the view sees them after the
                        // change above.
                        AlertsPresenterImpl.this.getView().showSubscriptions(alerts, digests, groups);
                        AlertsPresenterImpl.this.getView().showProgress(false);
                    }

                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        AlertsPresenterImpl.this.handleError(e);
                    }
                })
        );
    }

    /**
     * Same flow as addAlert, but for digests: create on the server, append the server's copy, save
     * the full digest list, then refresh the view.
     */
    private void addDigest(DigestSubscription digest) {
        getView().showProgress(true);

        getCompositeDisposable().add(getApiInterface().createDigest(getSession().getCurrentOrganization().getId(), new MediaToolkitApi.DigestCreateRequest(digest))
                .map(new Function<MediaToolkitApi.DataResponse<DigestSubscription>, DigestSubscription>() {
                    @Override
                    public final DigestSubscription apply(MediaToolkitApi.DataResponse<DigestSubscription> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The lock pairs this append and save against removeDigest changing the
                        // same list from another callback.
                        synchronized (digests) {
                            digests.add(it.getData());
                            alertSubscriptionRepo.saveDigestSubscriptions(getSession().getCurrentOrganization().getId(), digests);
                        }
                        return it.getData();
                    }
                }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DigestSubscription>() {
                    public void onSuccess(DigestSubscription t) {
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        AlertsPresenterImpl.this.getView().showSubscriptions(alerts, digests, groups);
                        AlertsPresenterImpl.this.getView().showProgress(false);
                    }

                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        AlertsPresenterImpl.this.handleError(e);
                    }
                }));
    }

    /**
     * Reloads whenever alerts or groups are empty. An organization with no alerts therefore
     * fetches again on every attach, while an empty digest list alone does not cause a reload.
     * Otherwise the cached lists are shown at once.
     */
    @Override
    public void attachView(AlertsView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.attachView(view);
        if (alerts.isEmpty() || groups.isEmpty()) {
            loadData();
        } else {
            view.showSubscriptions(alerts, digests, groups);
        }

    }

    /**
     * combineLatest waits until each of the three repository streams has emitted once. After that
     * it emits again whenever any of them emits, so the cache and view follow later repository
     * updates. The organization id is read separately for each stream when the call is built.
     */
    private void loadData() {
        getView().showProgress(true);
        getCompositeDisposable().add((Disposable) Observable.combineLatest(
                alertSubscriptionRepo.getAlertSubscriptions(getSession().getCurrentOrganization().getId()),
                alertSubscriptionRepo.getDigestSubscriptions(getSession().getCurrentOrganization().getId()),
                groupsRepo.getGroups(getSession().getCurrentOrganization().getId()),
                AlertsDigestsGroupsCombiner.INSTANCE)
                .map(new Function<Triple<? extends List<AlertSubscription>, ? extends List<DigestSubscription>, ? extends List<Group>>, Triple<? extends List<AlertSubscription>, ? extends List<DigestSubscription>, ? extends List<Group>>>() {

                    @Override
                    public final Triple<? extends List<AlertSubscription>, ? extends List<DigestSubscription>, ? extends List<Group>> apply(Triple<? extends List<AlertSubscription>, ? extends List<DigestSubscription>, ? extends List<Group>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Each list is cleared and refilled in place, not replaced. This keeps the
                        // same instances that the view holds and that the request callbacks lock
                        // on.
                        alerts.clear();
                        alerts.addAll(it.getFirst());

                        digests.clear();
                        digests.addAll(it.getSecond());

                        groups.clear();
                        groups.addAll(it.getThird());

                        return it;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeWith(new DisposableObserver<Triple<? extends List<AlertSubscription>, ? extends List<DigestSubscription>, ? extends List<Group>>>() {
                    public void onNext(Triple<? extends List<AlertSubscription>, ? extends List<DigestSubscription>, ? extends List<Group>> t) {
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        // This passes the triple's lists, not the cached fields, although their
                        // contents match right after the map step.
                        AlertsPresenterImpl.this.getView().showSubscriptions(t.getFirst(), t.getSecond(), t.getThird());
                    }

                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        AlertsPresenterImpl.this.handleError(e);
                    }

                    // Progress is hidden only when all three sources complete. After an error,
                    // clearing the indicator depends on handleError.
                    public void onComplete() {
                        AlertsPresenterImpl.this.getView().showProgress(false);
                    }
                }));
    }

    /**
     * Deletes the digest on the server by its id. Only after that succeeds is the digest removed
     * from the cache by equals and the remaining list saved. What reaches onSuccess is the
     * response's data, not the argument.
     */
    public void removeDigest(DigestSubscription digest) {
        Intrinsics.checkParameterIsNotNull(digest, "digestSubscription");
        getView().showProgress(true);

        getCompositeDisposable().add(getApiInterface().deleteDigest(getSession().getCurrentOrganization().getId(), digest.getId())
                .map(new Function<MediaToolkitApi.DataResponse<DigestSubscription>, DigestSubscription>() {
                    @Override
                    public final DigestSubscription apply(MediaToolkitApi.DataResponse<DigestSubscription> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The lock keeps the removal and save from interleaving with addDigest or
                        // other removals of digests.
                        synchronized (digests) {
                            digests.remove(digest);
                            alertSubscriptionRepo.saveDigestSubscriptions(getSession().getCurrentOrganization().getId(), digests);
                        }
                        return it.getData();
                    }
                }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DigestSubscription>() {
                    public void onSuccess(DigestSubscription t) {
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        AlertsPresenterImpl.this.getView().showSubscriptions(alerts, digests, groups);
                        AlertsPresenterImpl.this.getView().showProgress(false);
                    }

                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        AlertsPresenterImpl.this.handleError(e);
                    }
                }));
    }

    /**
     * Sends a delete for the alert's subscription id. On success the alert is removed from the
     * cache and the remaining alerts are saved, so this method is how updateMailIntervals drops
     * realtime email alerts.
     */
    @Override
    public void updateAlert(AlertSubscription alertSubscription) {
        Intrinsics.checkParameterIsNotNull(alertSubscription, "alertSubscription");
        getView().showProgress(true);
        getCompositeDisposable().add(getApiInterface().deleteAlert(getSession().getCurrentOrganization().getId(), alertSubscription.getSubscriptionId())
                .map(new Function<MediaToolkitApi.DataResponse<AlertSubscription>, AlertSubscription>() {
                    @Override
                    public final AlertSubscription apply(MediaToolkitApi.DataResponse<AlertSubscription> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        synchronized (alerts) {
                            // Removal uses equals. Alerts passed in from updateMailIntervals come
                            // from this cache, so they are found. An alert that is not in the
                            // cache leaves the list as it was, but the list is still saved.
                            alerts.remove(alertSubscription);
                            alertSubscriptionRepo.saveAlertSubscriptions(getSession().getCurrentOrganization().getId(), alerts);
                        }
                        return it.getData();
                    }
                }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<AlertSubscription>() {
                    public void onSuccess(AlertSubscription t) {
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        // The view is refreshed with the trimmed cache and progress is hidden,
                        // just as in the create paths.
                        AlertsPresenterImpl.this.getView().showSubscriptions(alerts, digests, groups);
                        AlertsPresenterImpl.this.getView().showProgress(false);
                    }

                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        AlertsPresenterImpl.this.handleError(e);
                    }
                }));
    }


}
