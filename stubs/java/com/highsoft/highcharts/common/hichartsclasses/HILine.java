package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
public class HILine extends HISeries {

    private HIHover hover;

    public void setHover(HIHover hover) {
        this.hover = hover;
    }

    public HIHover getHover() {
        return hover;
    }

    private String dashStyle;

    public void setDashStyle(String dashStyle) {
        this.dashStyle = dashStyle;
    }
}
