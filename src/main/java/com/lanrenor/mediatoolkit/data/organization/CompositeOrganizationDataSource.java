/*
 * Combines a local and a remote OrganizationDataSource into one that reads cache-first and writes
 * to both. Each getter chains the local query ahead of the remote query. The remote result goes
 * through a flatMap that stores it in the local source and then passes it on unchanged, so a
 * subscriber sees the stored value and then the fetched one. Writes go to the local source and
 * then to the remote source within the same call. The only state is the two sources fixed at
 * construction.
 */
package com.lanrenor.mediatoolkit.data.organization;

import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Emits the local data first, then the remote data, which is also written to the local source.
public final class CompositeOrganizationDataSource implements OrganizationDataSource {
    /**
     * Read first by every getter, and the target every remote result is written back to.
     */
    private final OrganizationDataSource localData;
    private final OrganizationDataSource remoteData;

    /**
     * Both arguments must be non-null; each check throws before any field is assigned.
     */
    public CompositeOrganizationDataSource(OrganizationDataSource localData, OrganizationDataSource remoteData) {
        Intrinsics.checkNotNullParameter(localData, "localData");
        Intrinsics.checkNotNullParameter(remoteData, "remoteData");
        this.localData = localData;
        this.remoteData = remoteData;
    }

    /**
     * The remote save runs only after the local save returns, so an exception from the local
     * transaction skips the remote call.
     */
    public void saveOrganizationMembers(long orgId, List<? extends User> users) {
        Intrinsics.checkNotNullParameter(users, "users");
        this.localData.saveOrganizationMembers(orgId, users);
        this.remoteData.saveOrganizationMembers(orgId, users);
    }

    public Observable<List<Organization>> getOrganizations() {
        // concatDelayError subscribes to the remote stream only after the local one completes. An
        // error from either stream is held until both have finished, so a failing local read still
        // lets the network result through before the error is reported. The flatMap saves each
        // remote list locally and then re-emits that same list.
        Observable<List<Organization>> concatDelayError = Observable.concatDelayError((List) CollectionsKt.listOf(new Observable[]{this.localData.getOrganizations(), this.remoteData.getOrganizations().flatMap(new Function<List<Organization>, ObservableSource<? extends List<Organization>>>() {
            @Override
            public final ObservableSource<? extends List<Organization>> apply(List<Organization> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CompositeOrganizationDataSource.getLocalData(CompositeOrganizationDataSource.this).saveOrganizations(it);
                return Observable.just(it);
            }
        })}));
        Intrinsics.checkNotNullExpressionValue(concatDelayError, "Observable.concatDelayEr…             }\n        ))");
        return concatDelayError;
    }

    public Observable<List<User>> getOrganizationMembers(long orgId) {
        Observable<List<User>> concatDelayError = Observable.concatDelayError((List) CollectionsKt.listOf(new Observable[]{this.localData.getOrganizationMembers(orgId), this.remoteData.getOrganizationMembers(orgId).flatMap(new Function<List<User>, ObservableSource<? extends List<User>>>() {
            @Override
            public final ObservableSource<? extends List<User>> apply(List<User> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // orgId is captured from the enclosing call, so fetched members are stored under
                // the organization that was asked for.
                CompositeOrganizationDataSource.getLocalData(CompositeOrganizationDataSource.this).saveOrganizationMembers(orgId, it);
                return Observable.just(it);
            }
        })}));
        Intrinsics.checkNotNullExpressionValue(concatDelayError, "Observable.concatDelayEr…             }\n        ))");
        return concatDelayError;
    }

    public void saveOrganizations(List<Organization> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.localData.saveOrganizations(items);
        this.remoteData.saveOrganizations(items);
    }

    public void saveOrganization(Organization organization) {
        Intrinsics.checkNotNullParameter(organization, "organization");
        this.localData.saveOrganization(organization);
        this.remoteData.saveOrganization(organization);
    }

    public Observable<Organization> getOrganization(long orgId) {
        Observable<Organization> concatDelayError = Observable.concatDelayError((List) CollectionsKt.listOf(new Observable[]{this.localData.getOrganization(orgId), this.remoteData.getOrganization(orgId).flatMap(new Function<Organization, ObservableSource<? extends Organization>>() {
            @Override
            public final ObservableSource<? extends Organization> apply(Organization it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Replaces the stored row that has this id, then passes the fetched organization
                // on.
                CompositeOrganizationDataSource.getLocalData(CompositeOrganizationDataSource.this).saveOrganization(it);
                return Observable.just(it);
            }
        })}));
        Intrinsics.checkNotNullExpressionValue(concatDelayError, "Observable.concatDelayEr…             }\n        ))");
        return concatDelayError;
    }

    /**
     * Static accessor that the anonymous flatMap functions use to reach the private localData
     * field.
     */
    public static final OrganizationDataSource getLocalData(CompositeOrganizationDataSource compositeOrganizationDataSource) {
        return compositeOrganizationDataSource.localData;
    }
}
