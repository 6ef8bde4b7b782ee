/*
 * View contract for feed options, which receives a list of MentionsBySource entries together with
 * a trends flag.
 */
package com.lanrenor.mediatoolkit.feedoptions;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.MentionsBySource;

import java.util.List;

public interface FeedOptionsView extends MvpView {

    void showMentionsBySource(List<MentionsBySource> mentionsBySourceList, boolean trends);

}
