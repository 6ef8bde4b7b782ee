/*
 * Members-screen view contract with one callback that receives the organization's members to
 * display.
 */
package com.lanrenor.mediatoolkit.members;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.User;

import java.util.List;

public interface MembersView extends MvpView {

    void showMembers(List<? extends User> organizationMembersData);
}
