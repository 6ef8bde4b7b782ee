/*
 * Static setter that puts a presenter into the activity's public field.
 */
package com.lanrenor.mediatoolkit.creategroup;

public final class CreateGroupPresenterInjector
{
    public static void setPresenter(CreateGroupActivity activity, CreateGroupPresenter<CreateGroupView> presenter)
    {
        activity.presenter = presenter;
    }
}
