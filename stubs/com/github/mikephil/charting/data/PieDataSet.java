// Stand-in for MPAndroidChart's PieDataSet: the slices, their colours and the gap between them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void setSliceSpace(float sliceSpaceDp) {
        sliceSpace = Math.max(0f, Math.min(sliceSpaceDp, 20f));
    }

    /** Kept for the API; the stand-in chart does not highlight slices. */
    public void setSelectionShift(float shiftDp) {
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
