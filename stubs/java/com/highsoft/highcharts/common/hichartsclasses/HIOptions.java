package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
public class HIOptions {

    private HIChart chart;

    public void setChart(HIChart chart) {
        this.chart = chart;
    }

    private HIExporting exporting;

    public void setExporting(HIExporting exporting) {
        this.exporting = exporting;
    }

    private HICredits credits;

    public void setCredits(HICredits credits) {
        this.credits = credits;
    }

    private HILegend legend;

    public void setLegend(HILegend legend) {
        this.legend = legend;
    }

    private HIPlotOptions plotOptions;

    public void setPlotOptions(HIPlotOptions plotOptions) {
        this.plotOptions = plotOptions;
    }

    private java.util.List<? extends HISeries> series;

    public void setSeries(java.util.List<? extends HISeries> series) {
        this.series = series;
    }

    private HISubtitle subtitle;

    public void setSubtitle(HISubtitle subtitle) {
        this.subtitle = subtitle;
    }

    private HITime time;

    public void setTime(HITime time) {
        this.time = time;
    }

    private HITitle title;

    public void setTitle(HITitle title) {
        this.title = title;
    }

    private HITooltip tooltip;

    public void setTooltip(HITooltip tooltip) {
        this.tooltip = tooltip;
    }

    private java.util.List<HIXAxis> xAxis;

    public void setXAxis(java.util.List<HIXAxis> xAxis) {
        this.xAxis = xAxis;
    }

    private java.util.List<HIYAxis> yAxis;

    public void setYAxis(java.util.List<HIYAxis> yAxis) {
        this.yAxis = yAxis;
    }
}
