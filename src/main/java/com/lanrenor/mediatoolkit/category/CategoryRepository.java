package com.lanrenor.mediatoolkit.category;

import com.lanrenor.mediatoolkit.model.Category;

import e.b.l;
import e.b.q;
import e.b.z.n;

import java.util.List;

import kotlin.l.h_2;
import kotlin.p.d.i_2;

public final class CategoryRepository implements CategoryDataSource {
    private final CategoryDataSource localSource;
    private final CategoryDataSource remoteSource;

    /**
     * Lets the anonymous mapper in getCategories reach localSource.
     */
    public static final CategoryDataSource getLocalSource$p(CategoryRepository repository) {
        return repository.localSource;
    }

    public CategoryRepository(CategoryDataSource localData, CategoryDataSource remoteData) {
        super();
        i_2.e(localData, "localData");
        i_2.e(remoteData, "remoteData");
        this.localSource = localData;
        this.remoteSource = remoteData;
    }

    @Override
    public void saveCategories(List<Category> items) {
        i_2.e(items, "items");
        this.localSource.saveCategories(items);
        // The local source is always written before the remote one.
        this.remoteSource.saveCategories(items);
    }

    // Emits the local categories first, then the remote ones, which are also stored locally.
    @Override
    public l<List<Category>> getCategories(long organisationId) {
        l<List<Category>>[] arr = new l[2];
        l<List<Category>> categories = this.localSource.getCategories(organisationId);
        arr[0] = categories;
        l<List<Category>> remoteCategories = this.remoteSource.getCategories(organisationId);
        n<List<Category>, q<? extends List<Category>>> obj = new n<List<Category>, q<? extends List<Category>>>() {
            @Override
            public final q<? extends List<Category>> e(List<Category> it) {
                i_2.e(it, "it");
                // Each remote list is stored locally before it is passed on, so the stored data
                // matches what subscribers see next.
                CategoryRepository.getLocalSource$p(CategoryRepository.this).saveCategories(it);
                return l.just(it);
            }
        };
        l<List<Category>> observable = remoteCategories.flatMap(obj);
        arr[1] = observable;

        // Array order fixes emission order. With concatDelayError, a failing local read does not
        // stop the remote fetch, and the error is reported at the end.
        l<List<Category>> observable_2 = l.concatDelayError(h_2.e(arr));
        i_2.d(observable_2, "Observable.concatDelayEr…             }\n        ))");
        return observable_2;
    }
}
