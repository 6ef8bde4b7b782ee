package com.highsoft.highcharts.common;

/*
 * Stand-in for the Highcharts Android colour value, which no registry serves: a colour given by
 * its hex digits.
 */
public class HIColor {

    private final String hex;

    private HIColor(String hex) {
        this.hex = hex;
    }

    public static HIColor initWithHexValue(String hex) {
        return new HIColor(hex);
    }

    @Override
    public String toString() {
        return "#" + hex;
    }
}
