/*
 * Operations for the mentions screen, generic over a MentionsPresenter type through MvpPresenter:
 * showing loading, error and empty states, feed, options, tags and sentiment filter, and updating
 * one mention's row or selection.
 */
package com.lanrenor.mediatoolkit.mentions;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.Category;
import com.lanrenor.mediatoolkit.model.FeedOptions;
import com.lanrenor.mediatoolkit.model.Mention;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;

import java.util.List;

public interface MentionsView<T extends MentionsPresenter> extends MvpPresenter<T> {
   void showEmptyState();

   void showSourceFeed(SourceFeed feed);

   void showFeedOptions(FeedOptions options);

   void showTags(List<Category.Tag> tags);

   void hideLoading();

   void showError();

   void showLoading();

   void showSentimentFilter(Mention.Sentiment sentiment);

   void notifyMentionChanged(Mention mention, int position);

   void updateMentionSelection(Mention mention, boolean selected);
}
