package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
import com.highsoft.highcharts.common.HIColor;

public class HISeries {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    private java.util.List<?> data;

    public void setData(java.util.List<?> data) {
        this.data = data;
    }

    private HIColor color;

    public void setColor(HIColor color) {
        this.color = color;
    }

    private HIMarker marker;

    public void setMarker(HIMarker marker) {
        this.marker = marker;
    }

    public HIMarker getMarker() {
        return marker;
    }
}
