package com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.Keyword;

import java.util.List;

/**
 * Callbacks the presenter uses to hand back a saved keyword and the organization's group list.
 */
public interface KeywordView extends MvpView {
    void showKeyword(Keyword data);

    void showGroups(List<Group> groups);
}
