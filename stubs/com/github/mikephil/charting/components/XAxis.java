package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (the chart library is not served): LineChart draws its
 * labels under the chart.
 */
public class XAxis extends AxisBase {
}
