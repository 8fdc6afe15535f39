package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (the chart library is not served): the app's markers only
 * hand it on, so it holds nothing.
 */
public class Highlight {
}
