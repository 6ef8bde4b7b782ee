/*
 * Main-screen presenter contract that adds nothing to MvpPresenter.
 */
package com.lanrenor.mediatoolkit.main;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.common.mvp.MvpView;

public interface MainPresenter<V extends MvpView> extends MvpPresenter<V> {
}
