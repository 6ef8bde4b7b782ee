/*
 * Presenter contract for the do-not-disturb screen, adding nothing to MvpPresenter.
 */
package com.lanrenor.mediatoolkit.donotdisturb;

import com.lanrenor.common.mvp.MvpPresenter;

public interface DoNotDisturbPresenter<T extends DoNotDisturbView> extends MvpPresenter<T> {

}
