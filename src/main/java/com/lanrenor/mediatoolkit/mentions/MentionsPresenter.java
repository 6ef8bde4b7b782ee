/*
 * Callbacks that receive the results of loading mentions: the chosen sentiment filter, appended or
 * freshly loaded mentions with their source feeds, loaded tags, and the end of a load.
 */
package com.lanrenor.mediatoolkit.mentions;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.Category;
import com.lanrenor.mediatoolkit.model.Mention;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;

import java.util.List;

public interface MentionsPresenter extends MvpView {
   void onSentimentFiltered(Mention.Sentiment sentiment);

   void onMentionsAppended(List<Mention> mentions);

   void onTagsLoaded(List<Category.Tag> tags);

   void onMentionsLoaded(List<Mention> mentions, List<SourceFeed> feeds);

   void onLoadComplete();
}
