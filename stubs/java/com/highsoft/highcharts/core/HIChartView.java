package com.highsoft.highcharts.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.highsoft.highcharts.common.hichartsclasses.HIOptions;

import java.util.ArrayList;

/*
 * Stand-in for the Highcharts Android chart view, a renderer that no registry serves. It keeps
 * the options it is given and the plugin names, and draws nothing.
 */
public class HIChartView extends FrameLayout {

    public ArrayList<String> plugins = new ArrayList<>();

    private HIOptions options;

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(HIOptions options) {
        this.options = options;
    }

    public void reload() {
        // Nothing is drawn, so there is nothing to redraw.
    }
}
