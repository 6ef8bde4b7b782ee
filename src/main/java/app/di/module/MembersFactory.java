/*
 * Static helper that hands the concrete MembersPresenterImpl to PresenterModule and returns the
 * members presenter it gives back. A null result throws NullPointerException. The private
 * constructor prevents instances.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.members.MembersPresenter;
import com.lanrenor.mediatoolkit.members.MembersPresenterImpl;
import com.lanrenor.mediatoolkit.members.MembersView;

import dagger.internal.Preconditions;

public final class MembersFactory {
  private MembersFactory() {
  }

  public static MembersPresenter<MembersView> proxyMembersPresenter(PresenterModule instance,
      MembersPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideMembersPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
