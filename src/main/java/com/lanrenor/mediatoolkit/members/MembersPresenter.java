/*
 * Members-screen presenter contract that adds nothing to MvpPresenter.
 */
package com.lanrenor.mediatoolkit.members;

import com.lanrenor.common.mvp.MvpPresenter;

public interface MembersPresenter<T extends MembersView> extends MvpPresenter<T> {
}
