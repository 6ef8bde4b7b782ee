/*
 * Database transaction body that saves one group under a given organization id;
 * DbGroupDataSource.saveGroup hands it to executeTransaction.
 */
package com.lanrenor.mediatoolkit.group.data;

import com.lanrenor.mediatoolkit.model.Group;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

final class SaveGroupTransaction implements ITransaction {

    final Group group;
    final long organizationId;

    SaveGroupTransaction(Group group, long organizationId) {
        this.group = group;
        this.organizationId = organizationId;
    }

    @Override
    public final void execute(DatabaseWrapper wrapper) {
        // Setting the id before the save makes the stored row belong to organizationId,
        // overwriting the group's own value.
        this.group.setOrganizationId(this.organizationId);
        Group group2 = this.group;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wrapper, "wrapper");
        group2.save(wrapper);
    }
}
