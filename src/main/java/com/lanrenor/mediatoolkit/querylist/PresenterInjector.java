/*
 * Stores the given presenter in the QueryListActivity's presenter field, overwriting any earlier
 * one.
 */
package com.lanrenor.mediatoolkit.querylist;

public final class PresenterInjector {
    public static void injectPresenter(QueryListActivity activity, QueryListPresenter<QueryListView> presenter) {
        activity.presenter = presenter;
    }
}
