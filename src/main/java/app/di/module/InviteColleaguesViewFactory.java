/*
 * Hands an InviteColleaguesPresenterImpl to PresenterModule.provideInviteColleaguesPresenter and
 * returns the result as InviteColleaguesPresenter<InviteColleaguesView>, throwing a
 * NullPointerException if the module yields null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesPresenter;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesPresenterImpl;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteColleaguesViewFactory implements Factory<InviteColleaguesPresenter<InviteColleaguesView>> {
  public static InviteColleaguesPresenter<InviteColleaguesView> provideInviteColleaguesView(
      PresenterModule instance, InviteColleaguesPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideInviteColleaguesPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InviteColleaguesPresenter<InviteColleaguesView> get() {
    // Always throws because no module or presenter is stored; the only way to get this binding is
    // the static provideInviteColleaguesView call.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
