package com.highsoft.highcharts.common.hichartsclasses;

/*
 * Stand-in for the Highcharts Android chart options, which no registry serves. Only the members
 * that ChartView calls; the values are kept so a chart view holds the options it was given. It
 * renders nothing.
 */
public class HIXAxis {

    private String type;

    public void setType(String type) {
        this.type = type;
    }

    private HIDateTimeLabelFormats dateTimeLabelFormats;

    public void setDateTimeLabelFormats(HIDateTimeLabelFormats dateTimeLabelFormats) {
        this.dateTimeLabelFormats = dateTimeLabelFormats;
    }

    public HIDateTimeLabelFormats getDateTimeLabelFormats() {
        return dateTimeLabelFormats;
    }

    private java.util.List<String> categories;

    public void setCategories(java.util.List<String> categories) {
        this.categories = categories;
    }
}
