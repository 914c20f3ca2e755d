// Stand-in for MPAndroidChart's PercentFormatter: "70.0 %" when the chart shows percentages.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart pieChart;

    public PercentFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    public String getFormattedValue(float value) {
        // The library's getFormattedValue always appends " %"; this chart check sits in its
        // getPieLabel.
        boolean percent = pieChart == null || pieChart.isUsePercentValuesEnabled();
        return format.format(value) + (percent ? " %" : "");
    }
}
