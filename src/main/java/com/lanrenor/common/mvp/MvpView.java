/*
 * Callbacks a presenter uses to drive a screen: progress, loader, errors, messages, enabled state
 * and logout state.
 */
package com.lanrenor.common.mvp;

public interface MvpView {

    void showProgress(boolean show);

    void showErrorResId(int resId);

    void showMessage(String msg);

    void showLoader(boolean show);

    void setViewStates(boolean enable, boolean shouldShowMessage);

    void setLoggingOut(boolean loggingOut);
}
