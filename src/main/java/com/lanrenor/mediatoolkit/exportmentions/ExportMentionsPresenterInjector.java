/*
 * Sets the activity's presenter field to the given presenter, overwriting any earlier value; it
 * performs no other setup.
 */
package com.lanrenor.mediatoolkit.exportmentions;

public final class ExportMentionsPresenterInjector {
    public static void injectPresenter(ExportMentionsActivity exportMentionsActivity, ExportMentionsPresenter<ExportMentionsView>
                                            exportMentionsPresenterImpl) {
        exportMentionsActivity.presenter = exportMentionsPresenterImpl;
    }
}
