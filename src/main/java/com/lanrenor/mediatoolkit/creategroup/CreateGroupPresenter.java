/*
 * Presenter contract: create a group from a name and share flag.
 */
package com.lanrenor.mediatoolkit.creategroup;

import com.lanrenor.common.mvp.MvpPresenter;

public interface CreateGroupPresenter<T extends CreateGroupView> extends MvpPresenter<T>
{
    void createGroup(String name, boolean shareFolder);
}
