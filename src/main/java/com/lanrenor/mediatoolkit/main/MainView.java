/*
 * Main-screen view contract that declares nothing beyond MvpView.
 */
package com.lanrenor.mediatoolkit.main;

import com.lanrenor.common.mvp.MvpView;

public interface MainView extends MvpView {
}
