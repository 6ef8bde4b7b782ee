/*
 * Screen side of the tag presenter; receives each category list it loads.
 */
package com.lanrenor.mediatoolkit.analystmodetags;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.Category;

import java.util.List;

public interface AnalystModeTagsView extends MvpView {
    void showCategories(List<Category> categories);
}
