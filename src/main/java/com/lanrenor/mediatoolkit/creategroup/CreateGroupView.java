/*
 * View callback that receives the group once it has been created.
 */
package com.lanrenor.mediatoolkit.creategroup;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.Group;

public interface CreateGroupView extends MvpView
{

    void onGroupCreated(Group group);
}
