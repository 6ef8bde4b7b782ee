/*
 * Writes the given presenter into the activity's public presenter field, which getPresenter then
 * returns instead of throwing.
 */
package com.lanrenor.mediatoolkit.forgotpassword;

public final class EnterNewPasswordActivityInjector {
    public static void injectPresenter(EnterNewPasswordActivity enterNewPasswordActivity, EnterNewPasswordPresenter<EnterNewPasswordView>
                                                enterNewPasswordPresenterImpl) {
        enterNewPasswordActivity.presenter = enterNewPasswordPresenterImpl;
    }
}
