/*
 * Keeps categories in the DBFlow database. Reads return every stored Category row as one list.
 * Saves wipe the table and write the given list inside a single transaction, so a read after a
 * save sees exactly that list.
 */
package com.lanrenor.mediatoolkit.category;

import app.db.tables.GroupTables;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import com.lanrenor.mediatoolkit.model.Category;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryLocalDataSource implements CategoryDataSource {

    @Override
    public void saveCategories(List<Category> items) {
        // A null list is rejected before any database work starts.
        Intrinsics.checkNotNullParameter(items, "items");
        CategorySaveTransaction categorySaveTransaction = new CategorySaveTransaction(items);
        // The transaction runs against GroupTables, and CategorySaveTransaction does all the
        // writing.
        FlowManager.getDatabase(GroupTables.class).executeTransaction(categorySaveTransaction);
    }

    @Override
    public Observable<List<Category>> getCategories(long organisationId) {
        Select select = SQLite.select();
        Intrinsics.checkNotNullExpressionValue(select, "SQLite.select()");
        // Builds a SELECT on the Category table with no WHERE clause and wraps it for RxJava. The
        // Single from queryList becomes an Observable that emits one list, empty when no rows
        // exist, then completes.
        Observable observable = com.raizlabs.android.dbflow.rx2.language.RXSQLite.rx(com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.from(select, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Category.class))).queryList().toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "(select\n                \u2026.rx().list.toObservable()");
        return observable;
    }

    // Replaces all stored categories with the given list in one transaction.
    static final class CategorySaveTransaction implements ITransaction {
        /**
         * Raw list handed in by saveCategories; execute casts it back to Category elements.
         */
        final List items;

        @Override
        public final void execute(com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
            // Clearing first means a category missing from items does not survive: stored A, B, C
            // saved with [B, D] leaves B and D, and an empty list leaves the table empty.
            new Delete().from(Category.class).execute(wrapper);
            for (Category cat : (List<Category>) this.items) {
                // Each row is saved through the transaction's wrapper, so it joins the same
                // transaction as the delete.
                Intrinsics.checkNotNullExpressionValue(wrapper, "wrapper");
                cat.save(wrapper);
            }
        }

        CategorySaveTransaction(List items) {
            this.items = items;
        }
    }
}
