package com.lanrenor.mediatoolkit.group.data;

import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.GroupAdapter;
import com.raizlabs.android.dbflow.structure.j.i_2;
import com.raizlabs.android.dbflow.structure.j.m.c_2;

import java.util.List;

/**
 * The items are cast to Group only while iterating, so a non-Group element fails the loop after
 * the delete has run.
 */
final class SaveGroupsTransaction implements c_2 {

    final long organizationId;
    final List items;

    SaveGroupsTransaction(long organizationId, List items) {
        this.organizationId = organizationId;
        this.items = items;
    }

    @Override
    public final void a(i_2 wrapper) {
        // Replaces all stored groups of the organization with the given ones.
        new c.h.a.a.h.f.f_2()
                .a(Group.class)
                .u(GroupAdapter.organizationId.c(this.organizationId))
                .k(wrapper);
        for(Group group : (List<Group>) this.items) {
            // Set before saving, so the rows match this delete and the query in getGroups next
            // time.
            group.setOrganizationId(this.organizationId);
            kotlin.p.d.i_2.d(wrapper, "wrapper");
            group.save(wrapper);
        }
    }
}
