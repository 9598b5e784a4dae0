// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here): the legend below the chart (a colour square and label per data set).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
