package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (the chart library is not served): LineChart draws the left
 * one's labels beside the chart.
 */
public class YAxis extends AxisBase {
}
