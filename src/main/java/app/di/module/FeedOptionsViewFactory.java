/*
 * Maps a FeedOptionsPresenterImpl to FeedOptionsPresenter<FeedOptionsView> through
 * PresenterModule.provideFeedOptionsPresenter; a null result triggers a NullPointerException with
 * the message below.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsPresenter;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsPresenterImpl;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedOptionsViewFactory implements Factory<FeedOptionsPresenter<FeedOptionsView>> {
  public static FeedOptionsPresenter<FeedOptionsView> provideFeedOptionsView(PresenterModule instance,
      FeedOptionsPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideFeedOptionsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeedOptionsPresenter<FeedOptionsView> get() {
    // With no fields to draw on, get always throws; only the static method, given an explicit
    // module and presenter, yields a value.
    throw new UnsupportedOperationException("Must be injected from the object graph");
  }
}
