/*
 * Contract for the API, database and repository group sources: stream an organization's groups as
 * lists, and save one or many groups under its id.
 */
package com.lanrenor.mediatoolkit.group.data;

import com.lanrenor.mediatoolkit.model.Group;

import io.reactivex.Observable;

import java.util.List;

public interface GroupDataSource {

    Observable<List<Group>> getGroups(long organizationId);

    void saveGroup(long organizationId, Group group);

    void saveGroups(long organizationId, List<Group> items);
}
