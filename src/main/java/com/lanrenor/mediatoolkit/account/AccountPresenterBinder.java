/*
 * Static setter that writes a presenter straight into an account fragment's field.
 */
package com.lanrenor.mediatoolkit.account;

public final class AccountPresenterBinder {
    public static void setPresenter(AccountFragment fragment, AccountMvpPresenter<AccountView> presenter) {
        fragment.presenter = presenter;
    }
}
