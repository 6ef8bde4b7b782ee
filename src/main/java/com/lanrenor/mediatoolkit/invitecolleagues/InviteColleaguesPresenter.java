/*
 * Contract for the invite-colleagues presenter: it receives a list of contacts to load, for a view
 * implementing InviteColleaguesView.
 */
package com.lanrenor.mediatoolkit.invitecolleagues;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.Contact;

import java.util.List;

public interface InviteColleaguesPresenter<T extends InviteColleaguesView> extends MvpPresenter<T> {
    void loadColleagues(final List<Contact> data);
}
