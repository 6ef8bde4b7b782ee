package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
public class HIPlotOptions {

    private HIPie pie;

    public void setPie(HIPie pie) {
        this.pie = pie;
    }

    public HIPie getPie() {
        return pie;
    }

    private HISeries series;

    public void setSeries(HISeries series) {
        this.series = series;
    }

    public HISeries getSeries() {
        return series;
    }

    private HIColumn column;

    public void setColumn(HIColumn column) {
        this.column = column;
    }

    public HIColumn getColumn() {
        return column;
    }
}
