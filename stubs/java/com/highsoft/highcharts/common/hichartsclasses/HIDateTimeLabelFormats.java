package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
public class HIDateTimeLabelFormats {

    private String day;

    public void setDay(String day) {
        this.day = day;
    }

    private String month;

    public void setMonth(String month) {
        this.month = month;
    }
}
