// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry):
// the horizontal axis; its labels are drawn under the plot, one per whole x value.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
