package com.lanrenor.mediatoolkit.category;

import app.common.data.db.schema.AppDatabase;

import c.h.a.a.h.f.f_2;
import c.h.a.a.h.f.p;
import c.h.a.a.h.f.q;

import com.lanrenor.mediatoolkit.model.Category;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.j.m.c_2;

import e.b.l;

import java.util.List;

import kotlin.p.d.i_2;

public final class CategoryLocalDataSource implements CategoryDataSource {

    @Override
    public void saveCategories(List<Category> items) {
        i_2.e(items, "items");
        CategorySaveTransaction categorySaveTransaction = new CategorySaveTransaction(items);
        // The transaction runs against AppDatabase, and CategorySaveTransaction does all the
        // writing.
        FlowManager.d(AppDatabase.class).i(categorySaveTransaction);
    }

    @Override
    public l<List<Category>> getCategories(long organisationId) {
        q select = p.a();
        i_2.b(select, "SQLite.select()");
        l observable = c.h.a.a.g.a.a_2.a(c.h.a.a.e.b_2.a(select, kotlin.p.d.p.a(Category.class))).f().p();
        i_2.d(observable, "(select\n                \u2026.rx().list.toObservable()");
        return observable;
    }

    // Replaces all stored categories with the given list in one transaction.
    static final class CategorySaveTransaction implements c_2 {
        /**
         * This holds the caller's list, not a copy, so changes made before the transaction runs
         * affect what is saved.
         */
        final List items;

        @Override
        public final void a(com.raizlabs.android.dbflow.structure.j.i_2 wrapper) {
            new f_2().a(Category.class).k(wrapper);
            for (Category cat : (List<Category>) this.items) {
                i_2.d(wrapper, "wrapper");
                // Every save goes through the transaction's wrapper, so all rows are written in
                // the same transaction.
                cat.save(wrapper);
            }
        }

        CategorySaveTransaction(List items) {
            this.items = items;
        }
    }
}
