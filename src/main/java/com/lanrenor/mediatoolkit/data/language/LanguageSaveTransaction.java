/*
 * Replaces the stored languages inside one database transaction: it deletes every Language row
 * first and then saves the given items one at a time.
 */
package com.lanrenor.mediatoolkit.data.language;

import com.raizlabs.android.dbflow.sql.language.Delete;

import com.lanrenor.mediatoolkit.model.Language;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.List;

final class LanguageSaveTransaction implements ITransaction {
    /**
     * Raw list from the constructor, cast to Language items when the transaction runs.
     */
    final List languages;

    @Override
    public final void execute(DatabaseWrapper wrapper) {
        // Replaces all stored languages with the given ones.
        new Delete().from(Language.class).execute(wrapper);
        // Runs after the delete, so the table ends up holding exactly this list. For example,
        // stored {en, fr} saved as {en, de} leaves {en, de}.
        for (Language language : (List<Language>) languages) {
            FlowManager.getModelAdapter(Language.class).save(language, wrapper);
        }
    }

    LanguageSaveTransaction(List languages) {
        this.languages = languages;
    }
}
