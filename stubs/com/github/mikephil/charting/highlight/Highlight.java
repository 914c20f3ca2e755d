// Stand-in for MPAndroidChart's Highlight; only used as the (null) argument of highlightValues.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
