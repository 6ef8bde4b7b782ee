/*
 * View contract for the export mentions screen, told when an export has finished.
 */
package com.lanrenor.mediatoolkit.exportmentions;

import com.lanrenor.common.mvp.MvpView;

public interface ExportMentionsView extends MvpView {
    void showExportFinished();
}
