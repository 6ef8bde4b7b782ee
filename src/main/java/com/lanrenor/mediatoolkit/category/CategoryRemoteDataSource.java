package com.lanrenor.mediatoolkit.category;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.Category;

import e.b.l;
import e.b.z.n;

import java.util.List;

import kotlin.p.d.i_2;

public final class CategoryRemoteDataSource implements CategoryDataSource {
    private final MediaToolkitApi api;

    /**
     * Stateless, so one shared INSTANCE maps every API response to its category list.
     */
    static final class CategoryListExtractor
            implements n<MediaToolkitApi.DataResponse<MediaToolkitApi.CategoriesResponse>, List<? extends Category>> {
        public static final CategoryListExtractor INSTANCE;

        @Override
        public final List<Category> e(MediaToolkitApi.DataResponse<MediaToolkitApi.CategoriesResponse> it) {
            i_2.e(it, "it");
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
        i_2.e(api, "api");
        this.api = api;
    }

    @Override
    public l<List<Category>> getCategories(long organisationId) {
        // organisationId goes straight to the API, and only the category list inside the data
        // envelope is emitted.
        l observable = this.api.getCategories(organisationId)
                .map(CategoryListExtractor.INSTANCE);
        i_2.d(observable, "api.getCategories(organi\u2026ap { it.data.categories }");
        return observable;
    }

    @Override
    public void saveCategories(List<Category> items) {
        // Nothing is sent to the server, though CategoryRepository still calls this after saving
        // locally.
        i_2.e(items, "items");
    }
}
