package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
import com.highsoft.highcharts.common.HIColor;

public class HIPie extends HISeries {

    private String size;

    public void setSize(String size) {
        this.size = size;
    }

    private String innerSize;

    public void setInnerSize(String innerSize) {
        this.innerSize = innerSize;
    }

    private Boolean showInLegend;

    public void setShowInLegend(Boolean showInLegend) {
        this.showInLegend = showInLegend;
    }

    private java.util.List<?> center;

    public void setCenter(java.util.List<?> center) {
        this.center = center;
    }

    private HIAnimationOptionsObject animation;

    public void setAnimation(HIAnimationOptionsObject animation) {
        this.animation = animation;
    }

    private java.util.List<HIColor> colors;

    public void setColors(java.util.List<HIColor> colors) {
        this.colors = colors;
    }
}
