/*
 * Operations a screen calls to save the keyword given through setKeyword, either into an existing
 * group or into a newly created one, and optionally moving it between groups.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.KeywordCreate;

public interface KeywordPresenter<T extends KeywordView> extends MvpPresenter<T> {
    void setKeyword(KeywordCreate keyword);

    void createKeywordInGroup(String text, String groupName, boolean isPublic);

    void updateKeywordInGroup(String text, long id, String groupName, boolean isPublic);

    void createKeyword(String text, Group mSelectedGroup);

    void moveKeyword(String text, long id, Group mSelectedGroup);
}
