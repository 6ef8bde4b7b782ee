/*
 * Account screen presenter contract; adds nothing beyond the base presenter methods.
 */
package com.lanrenor.mediatoolkit.account;

import com.lanrenor.common.mvp.MvpPresenter;

public interface AccountMvpPresenter<T extends AccountView> extends MvpPresenter<T> {
}
