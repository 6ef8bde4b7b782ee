/*
 * Presenter contract for the tag screen: loads categories for the attached view.
 */
package com.lanrenor.mediatoolkit.analystmodetags;

import com.lanrenor.common.mvp.MvpPresenter;

public interface AnalystModeTagsPresenter<T extends AnalystModeTagsView> extends MvpPresenter<T> {
    void loadCategories();
}
