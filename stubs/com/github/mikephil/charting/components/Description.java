// Stand-in for MPAndroidChart's Description (JitPack only); the stand-in chart draws no description.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
