package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
public class HIRotation {

    private Number from;

    public void setFrom(Number from) {
        this.from = from;
    }

    private Number to;

    public void setTo(Number to) {
        this.to = to;
    }
}
