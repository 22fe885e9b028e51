// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry):
// the horizontal axis; its labels are drawn under the plot, one per whole x value.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Where the labels go; this stand-in draws them under the plot. */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
