package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
public class HITooltip {

    private String pointFormat;

    public void setPointFormat(String pointFormat) {
        this.pointFormat = pointFormat;
    }

    private Number valueDecimals;

    public void setValueDecimals(Number valueDecimals) {
        this.valueDecimals = valueDecimals;
    }
}
