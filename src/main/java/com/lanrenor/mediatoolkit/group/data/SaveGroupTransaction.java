package com.lanrenor.mediatoolkit.group.data;

import com.lanrenor.mediatoolkit.model.Group;
import com.raizlabs.android.dbflow.structure.j.i_2;
import com.raizlabs.android.dbflow.structure.j.m.c_2;

/**
 * Saves one group after setting its organization id, so getGroups finds it under that
 * organization.
 */
final class SaveGroupTransaction implements c_2 {

    final Group group;
    final long organizationId;

    SaveGroupTransaction(Group group, long organizationId) {
        this.group = group;
        this.organizationId = organizationId;
    }

    @Override
    public final void a(i_2 wrapper) {
        this.group.setOrganizationId(this.organizationId);
        Group group2 = this.group;
        kotlin.p.d.i_2.d(wrapper, "wrapper");
        group2.save(wrapper);
    }
}
