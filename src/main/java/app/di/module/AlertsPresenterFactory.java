/*
 * Supplies the alerts presenter. get() takes an AlertsPresenterImpl from presenterProvider, passes
 * it through PresenterModule.provideAlertsPresenter, and returns it as
 * AlertsPresenter<AlertsView>, failing fast if the module hands back null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.alerts.AlertsPresenter;
import com.lanrenor.mediatoolkit.alerts.AlertsPresenterImpl;
import com.lanrenor.mediatoolkit.alerts.AlertsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds AlertsPresenterImpl to AlertsPresenter<AlertsView> through PresenterModule. The provider is
 * asked for a presenter on every get().
 */
public final class AlertsPresenterFactory implements Factory<AlertsPresenter<AlertsView>> {
    /**
     * Module whose provide method does the binding; it is set once in the constructor and only
     * read afterwards.
     */
    private final PresenterModule module;

    private final Provider<AlertsPresenterImpl> presenterProvider;

    public AlertsPresenterFactory(PresenterModule module, Provider<AlertsPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AlertsPresenter<AlertsView> get() {
        return provideAlertsPresenter(module, presenterProvider.get());
    }

    /**
     * Static so it can be called without a factory instance; Preconditions.checkNotNull throws
     * NullPointerException carrying the message when the module returns null, and otherwise
     * returns the same object unchanged.
     */
    public static AlertsPresenter<AlertsView> provideAlertsPresenter(PresenterModule instance,
                                                                     AlertsPresenterImpl presenter) {
        return Preconditions.checkNotNull(instance.provideAlertsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
