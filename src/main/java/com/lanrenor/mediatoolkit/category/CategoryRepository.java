/*
 * Combines a local and a remote category source. Reads give the cached list first and then the
 * fresh one, and each fresh list replaces the cache. Saves go to both sources, local first.
 */
package com.lanrenor.mediatoolkit.category;

import com.lanrenor.mediatoolkit.model.Category;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryRepository implements CategoryDataSource {
    private final CategoryDataSource localSource;
    private final CategoryDataSource remoteSource;

    /**
     * Static accessor that lets the anonymous flatMap function reach localSource.
     */
    public static final CategoryDataSource getLocalSource$p(CategoryRepository repository) {
        return repository.localSource;
    }

    public CategoryRepository(CategoryDataSource localData, CategoryDataSource remoteData) {
        super();
        Intrinsics.checkNotNullParameter(localData, "localData");
        Intrinsics.checkNotNullParameter(remoteData, "remoteData");
        this.localSource = localData;
        this.remoteSource = remoteData;
    }

    @Override
    public void saveCategories(List<Category> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.localSource.saveCategories(items);
        this.remoteSource.saveCategories(items);
    }

    // Emits the local categories first, then the remote ones, which are also stored locally.
    @Override
    public Observable<List<Category>> getCategories(long organisationId) {
        // Index 0 holds the local stream and index 1 the remote one; this array order is the
        // emission order concatDelayError follows.
        Observable<List<Category>>[] arr = new Observable[2];
        Observable<List<Category>> categories = this.localSource.getCategories(organisationId);
        arr[0] = categories;
        Observable<List<Category>> remoteCategories = this.remoteSource.getCategories(organisationId);
        Function<List<Category>, ObservableSource<? extends List<Category>>> obj = new Function<List<Category>, ObservableSource<? extends List<Category>>>() {
            @Override
            public final ObservableSource<? extends List<Category>> apply(List<Category> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Writing here, before re-emitting, means the local table already holds this list
                // when the subscriber receives it.
                CategoryRepository.getLocalSource$p(CategoryRepository.this).saveCategories(it);
                return Observable.just(it);
            }
        };
        Observable<List<Category>> observable = remoteCategories.flatMap(obj);
        arr[1] = observable;

        // concatDelayError subscribes to the remote stream only after the local one completes. It
        // holds back an error from either until both end, so a failed local read still lets remote
        // data through. Example: 3 cached and 5 remote gives a list of 3, then a list of 5, with
        // those 5 left stored.
        Observable<List<Category>> observable_2 = Observable.concatDelayError(CollectionsKt.listOf(arr));
        Intrinsics.checkNotNullExpressionValue(observable_2, "Observable.concatDelayEr…             }\n        ))");
        return observable_2;
    }
}
