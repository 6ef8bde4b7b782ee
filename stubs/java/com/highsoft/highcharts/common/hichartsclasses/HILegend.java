package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
public class HILegend {

    private String layout;

    public void setLayout(String layout) {
        this.layout = layout;
    }

    private String align;

    public void setAlign(String align) {
        this.align = align;
    }

    private String verticalAlign;

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }
}
