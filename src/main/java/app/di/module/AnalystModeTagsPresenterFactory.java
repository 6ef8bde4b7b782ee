/*
 * Supplies the analyst-mode tags presenter to Dagger. On each get() it pulls an
 * AnalystModeTagsPresenterImpl from the provider and routes it through
 * PresenterModule.provideAnalystModeTagsPresenter, which returns it typed as the
 * AnalystModeTagsPresenter<AnalystModeTagsView> interface.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsPresenter;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsPresenterImpl;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalystModeTagsPresenterFactory implements Factory<AnalystModeTagsPresenter<AnalystModeTagsView>> {
    private final PresenterModule module;

    /**
     * Source of the concrete presenter; get() queries it before the module method runs, once per
     * call.
     */
    private final Provider<AnalystModeTagsPresenterImpl> presenterProvider;

    public AnalystModeTagsPresenterFactory(PresenterModule module,
                                           Provider<AnalystModeTagsPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AnalystModeTagsPresenter<AnalystModeTagsView> get() {
        return provideAnalystModeTagsPresenter(module, presenterProvider.get());
    }

    /**
     * A null from the module method becomes a NullPointerException with the message below, rather
     * than a null being injected.
     */
    public static AnalystModeTagsPresenter<AnalystModeTagsView> provideAnalystModeTagsPresenter(
            PresenterModule instance, AnalystModeTagsPresenterImpl presenter) {
        return Preconditions.checkNotNull(instance.provideAnalystModeTagsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
