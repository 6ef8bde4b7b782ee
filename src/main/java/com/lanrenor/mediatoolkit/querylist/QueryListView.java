/*
 * showGroups is how the presenter hands over the groups to display.
 */
package com.lanrenor.mediatoolkit.querylist;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.Group;

import java.util.List;

public interface QueryListView extends MvpView {
    void showGroups(List<Group> groups);
}
