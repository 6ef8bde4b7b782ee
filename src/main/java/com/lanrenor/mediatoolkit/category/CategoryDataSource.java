/*
 * Common contract of the local, remote and combined category sources: stream an organisation's
 * categories, and store a list.
 */
package com.lanrenor.mediatoolkit.category;

import com.lanrenor.mediatoolkit.model.Category;

import io.reactivex.Observable;

import java.util.List;

public interface CategoryDataSource {

    Observable<List<Category>> getCategories(long organisationId);


    void saveCategories(List<Category> categories);
}
