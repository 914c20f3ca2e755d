// Stand-in for MPAndroidChart's PieChart (JitPack only): a View that draws the PieData's slices in
// their colours from the top clockwise, the hole with its centre text, and each slice's value and
// label. Touch rotation and tap highlighting are not simulated.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends View {

    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private PieData data;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private float phaseY = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Never drawn here; the library draws the description text in the chart's bottom-right corner
     * while it is enabled.
     */
    public Description getDescription() {
        return description;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Touch rotation is not simulated. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** Touch rotation is not simulated. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Tap highlighting is not simulated. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** Tap highlighting is not simulated, so there is nothing to highlight or clear. */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Grows the slices from nothing to their full sweep over the given time. */
    public void animateY(int durationMillis) {
        // ValueAnimator's default interpolator eases in and out, whereas the library's
        // animateY(int) grows the slices linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - 10 * density;
        List<PieEntry> entries = data == null ? null : data.getDataSet().getEntries();
        float total = 0;
        if (entries != null) for (PieEntry e : entries) total += e.getValue();
        // Shown also for a zero or negative total or a too-small view; the library shows it only
        // while no data is set.
        if (radius <= 0 || total <= 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * density);
            canvas.drawText("No chart data available.", cx, cy, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // An angle whose arc at the rim is sliceSpace dp, so gaps taper to the centre; the library
        // keeps them of even width.
        float gap = (float) Math.toDegrees(set.getSliceSpace() * density / radius);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f * phaseY;
            if (sweep > 0) {
                paint.setColor(set.getColor(i));
                float drawn = sweep - gap > 0 ? sweep - gap : sweep;
                canvas.drawArc(oval, angle + (sweep - drawn) / 2f, drawn, true, paint);
            }
            angle += sweep;
        }
        float hole = drawHole ? radius * holeRadius / 100f : 0f;
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(12 * density);
            // drawText keeps neither spans nor line breaks; the library lays the centre text out
            // on several lines with its styling.
            canvas.drawText(centerText.toString(), cx, cy + 4 * density, paint);
        }
        float labelRadius = drawHole ? (radius + hole) / 2f : radius * 0.7f;
        angle = 270f;
        for (PieEntry entry : entries) {
            float sweep = entry.getValue() / total * 360f * phaseY;
            if (sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + labelRadius * (float) Math.cos(mid);
                float y = cy + labelRadius * (float) Math.sin(mid);
                float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * density);
                canvas.drawText(data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value), x, y, paint);
                if (drawEntryLabels && entry.getLabel() != null) {
                    paint.setColor(entryLabelColor);
                    paint.setTextSize(entryLabelTextSize * density);
                    canvas.drawText(entry.getLabel(), x, y + paint.getTextSize() + 2 * density, paint);
                }
            }
            angle += sweep;
        }
    }
}
