/*
 * Presenter contract for feed options: put a FeedOptions value on the view, or save one.
 */
package com.lanrenor.mediatoolkit.feedoptions;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.FeedOptions;

public interface FeedOptionsPresenter<T extends FeedOptionsView> extends MvpPresenter<T> {
    void showFeedOptions(FeedOptions options);

    void saveFeedOptions(FeedOptions options);
}
