/*
 * Contract for the invite screen: it shows a list of roles, or an empty state.
 */
package com.lanrenor.mediatoolkit.invitecolleagues;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.Role;

import java.util.List;

public interface InviteColleaguesView extends MvpView {
    void showRoles(List<Role> data);

    void showEmptyState();
}
