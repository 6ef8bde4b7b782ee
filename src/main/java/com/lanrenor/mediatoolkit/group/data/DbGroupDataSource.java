package com.lanrenor.mediatoolkit.group.data;

import c.h.a.a.h.f.g_2;
import c.h.a.a.h.f.p;
import c.h.a.a.h.f.q;

import app.db.tables.GroupTables;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.GroupAdapter;
import com.raizlabs.android.dbflow.config.FlowManager;

import e.b.l;

import java.util.List;

import kotlin.p.d.i_2;

/**
 * Group storage in the GroupTables database, keyed by organization id.
 */
public final class DbGroupDataSource implements GroupDataSource {

    @Override
    public void saveGroup(long organizationId, Group group) {
        i_2.e(group, "group");
        // The transaction sets the organization id on the group before saving it.
        FlowManager.d(GroupTables.class).i(new SaveGroupTransaction(group, organizationId));
    }

    @Override
    public void saveGroups(long organizationId, List<Group> items) {
        i_2.e(items, "items");
        // The transaction deletes all stored groups of the organization first, so an empty list
        // clears them.
        FlowManager.d(GroupTables.class).i(new SaveGroupsTransaction(organizationId, items));
    }

    @Override
    public l<List<Group>> getGroups(long organizationId) {
        q select = p.a();
        i_2.b(select, "SQLite.select()");
        g_2 query = c.h.a.a.e.b_2.a(select, kotlin.p.d.p.a(Group.class));
        // Only groups stored under this organization id match, which is the id both save
        // transactions set.
        c.h.a.a.h.f.l condition = GroupAdapter.organizationId.c(organizationId);
        i_2.d(condition, "Group_Table.organizationId.eq(orgId)");
        l<List<Group>> observable = c.h.a.a.g.a.a_2.a(c.h.a.a.e.b_2.g(query, condition))
                .f()
                .p();
        i_2.d(observable, "(select\n                ….rx().list.toObservable()");
        return observable;
    }
}
