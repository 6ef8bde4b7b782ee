/*
 * Supplies the account screen's presenter to Dagger. get() pulls an AccountPresenterImpl from the
 * provider, hands it to PresenterModule.provideAccountPresenter, and returns the result typed as
 * AccountMvpPresenter<AccountView>. The factory keeps no instance of its own, so every call does a
 * fresh provider lookup.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.account.AccountMvpPresenter;
import com.lanrenor.mediatoolkit.account.AccountPresenterImpl;
import com.lanrenor.mediatoolkit.account.AccountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountPresenterFactory implements Factory<AccountMvpPresenter<AccountView>> {
    private final PresenterModule module;

    /**
     * Queried once per get(); whether that yields a new or a shared presenter is up to this
     * provider, not the factory.
     */
    private final Provider<AccountPresenterImpl> presenterProvider;

    public AccountPresenterFactory(PresenterModule module, Provider<AccountPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AccountMvpPresenter<AccountView> get() {
        return provideAccountPresenter(module, presenterProvider.get());
    }

    /**
     * Static so it can run without a factory instance; checkNotNull throws NullPointerException
     * with the message below when the module returns null.
     */
    public static AccountMvpPresenter<AccountView> provideAccountPresenter(PresenterModule instance,
                                                                           AccountPresenterImpl presenter) {
        return Preconditions.checkNotNull(instance.provideAccountPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
