package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
public class HIExporting {

    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
