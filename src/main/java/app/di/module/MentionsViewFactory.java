/*
 * Passes a MentionsPresenterImpl through PresenterModule.provideMentionsPresenter and returns the
 * result typed as MentionsView<MentionsPresenter>, throwing a NullPointerException if it is null.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.mentions.MentionsPresenter;
import com.lanrenor.mediatoolkit.mentions.MentionsPresenterImpl;
import com.lanrenor.mediatoolkit.mentions.MentionsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MentionsViewFactory implements Factory<MentionsView<MentionsPresenter>> {
  public static MentionsView<MentionsPresenter> provideMentionsView(PresenterModule instance,
      MentionsPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideMentionsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MentionsView<MentionsPresenter> get() {
    // Always throws, as the class stores nothing to produce a value from.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
