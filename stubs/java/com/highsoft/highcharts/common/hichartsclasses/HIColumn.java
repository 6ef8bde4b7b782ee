package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
public class HIColumn extends HISeries {

    private String stacking;

    public void setStacking(String stacking) {
        this.stacking = stacking;
    }

    private HIDataLabels dataLabels;

    public void setDataLabels(HIDataLabels dataLabels) {
        this.dataLabels = dataLabels;
    }

    public HIDataLabels getDataLabels() {
        return dataLabels;
    }
}
