/*
 * Account screen view: base view callbacks plus showing an organization and a user.
 */
package com.lanrenor.mediatoolkit.account;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;

public interface AccountView extends MvpView {

    void showOrganization(Organization organization);

    void showUser(User user);
}
