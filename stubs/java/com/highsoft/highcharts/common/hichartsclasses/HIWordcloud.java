package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
public class HIWordcloud extends HISeries {

    private HIRotation rotation;

    public void setRotation(HIRotation rotation) {
        this.rotation = rotation;
    }

    private String spiral;

    public void setSpiral(String spiral) {
        this.spiral = spiral;
    }
}
