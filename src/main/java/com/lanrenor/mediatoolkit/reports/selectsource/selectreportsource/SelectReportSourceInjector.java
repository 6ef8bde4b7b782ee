/*
 * Stores the given presenter in the activity's presenter field; that assignment is its only
 * effect.
 */
package com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource;

public final class SelectReportSourceInjector {
    public static void injectPresenter(SelectReportSourceActivity selectReportSourceActivity, SelectReportSourcePresenter<SelectReportSourceView> selectReportSourcePresenter) {
        selectReportSourceActivity.presenter = selectReportSourcePresenter;
    }
}
