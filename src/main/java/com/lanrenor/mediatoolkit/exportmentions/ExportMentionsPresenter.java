/*
 * Presenter contract for the export mentions screen: it takes mention and source feed pairs plus
 * source names to show.
 */
package com.lanrenor.mediatoolkit.exportmentions;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.Mention;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;

import java.util.List;

import kotlin.Pair;

public interface ExportMentionsPresenter<T extends ExportMentionsView> extends MvpPresenter<T> {
    void showMentions(List<Pair<Mention, SourceFeed>> exportDataList, List<String> sourceNames);
}
