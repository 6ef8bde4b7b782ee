/*
 * Lists what the query list screen can ask of its presenter: load the organization's groups, or
 * delete one group or one keyword.
 */
package com.lanrenor.mediatoolkit.querylist;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.Keyword;

public interface QueryListPresenter<T extends QueryListView> extends MvpPresenter<T> {
    void loadGroups();

    void deleteKeyword(Keyword keyword);

    void deleteGroup(Group group);
}
