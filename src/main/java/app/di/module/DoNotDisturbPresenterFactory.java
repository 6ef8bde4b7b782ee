/*
 * Supplies the do-not-disturb presenter. On each get() it takes a DoNotDisturbPresenterImpl from
 * the provider, runs it through PresenterModule.provideDoNotDisturbPresenter, and returns it as
 * DoNotDisturbPresenter<DoNotDisturbView>.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbPresenter;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbPresenterImpl;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DoNotDisturbPresenterFactory implements Factory<DoNotDisturbPresenter<DoNotDisturbView>> {
    private final PresenterModule module;

    private final Provider<DoNotDisturbPresenterImpl> presenterProvider;

    /**
     * Stores both collaborators; neither is used until get().
     */
    public DoNotDisturbPresenterFactory(PresenterModule module, Provider<DoNotDisturbPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public DoNotDisturbPresenter<DoNotDisturbView> get() {
        return provideDoNotDisturbPresenter(module, presenterProvider.get());
    }

    /**
     * Throws NullPointerException with the message below rather than return null to an injection
     * site.
     */
    public static DoNotDisturbPresenter<DoNotDisturbView> provideDoNotDisturbPresenter(
            PresenterModule instance, DoNotDisturbPresenterImpl presenter) {
        return Preconditions.checkNotNull(instance.provideDoNotDisturbPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
