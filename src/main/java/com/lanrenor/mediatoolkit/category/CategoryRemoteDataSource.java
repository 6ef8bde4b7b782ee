/*
 * Reads categories from the MediaToolkitApi service and unwraps each DataResponse into its
 * category list. It writes nothing, so saving here only checks the argument.
 */
package com.lanrenor.mediatoolkit.category;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.Category;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryRemoteDataSource implements CategoryDataSource {
    private final MediaToolkitApi api;

    /**
     * Stateless mapper shared through INSTANCE, built once in the static initializer; it returns
     * data.categories from each response.
     */
    static final class CategoryListExtractor
            implements Function<MediaToolkitApi.DataResponse<MediaToolkitApi.CategoriesResponse>, List<? extends Category>> {
        public static final CategoryListExtractor INSTANCE;

        @Override
        public final List<Category> apply(MediaToolkitApi.DataResponse<MediaToolkitApi.CategoriesResponse> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it.getData().getCategories();
        }


        CategoryListExtractor() {
            super();
        }

        static {
            CategoryListExtractor instance = new CategoryListExtractor();
            INSTANCE = instance;
        }
    }

    public CategoryRemoteDataSource(MediaToolkitApi api) {
        super();
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Observable<List<Category>> getCategories(long organisationId) {
        // Each response the API emits becomes one list, and errors from the call pass to the
        // subscriber unchanged.
        Observable observable = this.api.getCategories(organisationId)
                .map(CategoryListExtractor.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(observable, "api.getCategories(organi\u2026ap { it.data.categories }");
        return observable;
    }

    @Override
    public void saveCategories(List<Category> items) {
        // Only the null check runs, so CategoryRepository.saveCategories sends nothing to the API.
        Intrinsics.checkNotNullParameter(items, "items");
    }
}
