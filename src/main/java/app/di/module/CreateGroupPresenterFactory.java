/*
 * Supplies the create-group presenter. Each get() takes a CreateGroupPresenterImpl from
 * presenterProvider, passes it to PresenterModule.provideCreateGroupPresenter, and returns it as
 * CreateGroupPresenter<CreateGroupView>, null-checked on the way out.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.creategroup.CreateGroupPresenter;
import com.lanrenor.mediatoolkit.creategroup.CreateGroupPresenterImpl;
import com.lanrenor.mediatoolkit.creategroup.CreateGroupView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreateGroupPresenterFactory implements Factory<CreateGroupPresenter<CreateGroupView>> {
    private final PresenterModule module;

    /**
     * Queried once per get() call; this factory keeps no reference to earlier results.
     */
    private final Provider<CreateGroupPresenterImpl> presenterProvider;

    public CreateGroupPresenterFactory(PresenterModule module, Provider<CreateGroupPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CreateGroupPresenter<CreateGroupView> get() {
        return provideCreateGroupPresenter(module, presenterProvider.get());
    }

    /**
     * The module method just returns its argument, so this null check also catches a null coming
     * from the provider.
     */
    public static CreateGroupPresenter<CreateGroupView> provideCreateGroupPresenter(PresenterModule instance,
                                                                                    CreateGroupPresenterImpl presenter) {
        return Preconditions.checkNotNull(instance.provideCreateGroupPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
