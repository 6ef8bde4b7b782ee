/*
 * Database transaction body used by DbGroupDataSource.saveGroups to make the stored groups of one
 * organization match a given list.
 */
package com.lanrenor.mediatoolkit.group.data;

import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.GroupAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.List;

final class SaveGroupsTransaction implements ITransaction {

    final long organizationId;
    final List items;

    SaveGroupsTransaction(long organizationId, List items) {
        this.organizationId = organizationId;
        this.items = items;
    }

    @Override
    public final void execute(DatabaseWrapper wrapper) {
        // Replaces all stored groups of the organization with the given ones.
        new com.raizlabs.android.dbflow.sql.language.Delete()
                .from(Group.class)
                .where(GroupAdapter.organizationId.eq(this.organizationId))
                .execute(wrapper);
        // Runs after the delete in the same transaction, so an empty list leaves the organization
        // with no stored groups. Each group is re-tagged with organizationId before it is saved.
        for(Group group : (List<Group>) this.items) {
            group.setOrganizationId(this.organizationId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wrapper, "wrapper");
            group.save(wrapper);
        }
    }
}
