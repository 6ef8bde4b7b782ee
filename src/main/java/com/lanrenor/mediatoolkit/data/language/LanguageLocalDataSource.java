/*
 * Keeps languages in the local database: saving replaces the stored table inside one transaction,
 * and fetching reads the whole table back as one list.
 */
package com.lanrenor.mediatoolkit.data.language;

import app.db.tables.GroupTables;

import com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import com.lanrenor.mediatoolkit.model.Language;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Reflection;

public final class LanguageLocalDataSource implements LanguageDataSource {

    @Override
    public void saveLanguages(List<Language> languages) {
        // LanguageSaveTransaction clears the Language table before saving each item, so saving an
        // empty list leaves the table empty.
        FlowManager.getDatabase(GroupTables.class).executeTransaction(new LanguageSaveTransaction(languages));
    }

    @Override
    public Observable<List<Language>> fetchLanguages() {
        Select select = SQLite.select();
        // Selects every Language row; the stream emits one list, which is empty when nothing is
        // stored, and then completes.
        Observable<List<Language>> observable = RXSQLite.rx(QueryExtensionsKt.from(select, Reflection.getOrCreateKotlinClass(Language.class))).queryList().toObservable();
        return observable;
    }
}
