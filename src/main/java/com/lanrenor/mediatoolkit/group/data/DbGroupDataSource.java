/*
 * Stores groups per organization in the DBFlow database registered for GroupTables and reads them
 * back as an Observable. Writes are wrapped in a database transaction, so the delete and re-insert
 * in SaveGroupsTransaction happen together. Reads select only rows whose organizationId matches
 * the argument.
 */
package com.lanrenor.mediatoolkit.group.data;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import app.db.tables.GroupTables;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.GroupAdapter;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DbGroupDataSource implements GroupDataSource {

    @Override
    public void saveGroup(long organizationId, Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // The transaction tags the group with organizationId before saving, so the argument
        // overrides any id already on the group.
        FlowManager.getDatabase(GroupTables.class).executeTransaction(new SaveGroupTransaction(group, organizationId));
    }

    @Override
    public void saveGroups(long organizationId, List<Group> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Replaces the organization's stored groups, so an empty list leaves that organization
        // with no rows.
        FlowManager.getDatabase(GroupTables.class).executeTransaction(new SaveGroupsTransaction(organizationId, items));
    }

    @Override
    public Observable<List<Group>> getGroups(long organizationId) {
        Select select = SQLite.select();
        Intrinsics.checkNotNullExpressionValue(select, "SQLite.select()");
        From query = com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.from(select, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Group.class));
        com.raizlabs.android.dbflow.sql.language.Operator condition = GroupAdapter.organizationId.eq(organizationId);
        Intrinsics.checkNotNullExpressionValue(condition, "Group_Table.organizationId.eq(orgId)");
        // queryList yields a single result, so the Observable emits one list (empty if nothing
        // matches) and then completes. That completion is what lets a concat in GroupRepository
        // move on to the remote source.
        Observable<List<Group>> observable = com.raizlabs.android.dbflow.rx2.language.RXSQLite.rx(com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt.where(query, condition))
                .queryList()
                .toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "(select\n                ….rx().list.toObservable()");
        return observable;
    }
}
