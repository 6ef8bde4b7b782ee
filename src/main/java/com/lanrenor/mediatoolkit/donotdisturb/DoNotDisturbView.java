/*
 * View contract for the do-not-disturb screen, with no methods beyond MvpView.
 */
package com.lanrenor.mediatoolkit.donotdisturb;

import com.lanrenor.common.mvp.MvpView;

public interface DoNotDisturbView extends MvpView {

}
