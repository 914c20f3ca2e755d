/*
 * Draws a participation ring sized to the smaller padded side. setNum stores the two counts and
 * invalidates. onDraw then paints a grey full circle, a blue arc from the top for the joined
 * share, and the rounded percentage in the centre.
 */
package com.talviria.qadx.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 考试参与统计: a ring whose blue arc is the share of people who took the exam, with the
 * joined and not-joined counts from setNum. The percentage is written in the middle, e.g. 3 and
 * 1 draw a three-quarter arc and "75%".
 */
public class StatisticsView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mJoinNum;
    private int mUnJoinNum;

    public StatisticsView(Context context) {
        this(context, null);
    }

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param joinNum   参加人数
     * @param unJoinNum 未参加人数
     */
    public void setNum(int joinNum, int unJoinNum) {
        mJoinNum = joinNum;
        mUnJoinNum = unJoinNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while the padded content area has no width or height, for example
        // before layout.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 8f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is pulled in by half the stroke so the ring's outer edge meets the content
        // edge. For example, size 160 gives stroke 20 and radius 70, so the ring reaches 80 from
        // the centre.
        float radius = (size - stroke) / 2f;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#E4E7ED"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        int total = mJoinNum + mUnJoinNum;
        // With no people at all the ratio is 0, which draws no blue arc and "0%" instead of
        // dividing by zero.
        float ratio = total > 0 ? (float) mJoinNum / total : 0f;
        mPaint.setColor(Color.parseColor("#409EFF"));
        // A start angle of -90 begins the arc at the top, and it sweeps clockwise.
        canvas.drawArc(mRect, -90, 360 * ratio, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#303133"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size / 6f);
        // Shifting the baseline by half of descent plus ascent centres the text vertically on cy.
        canvas.drawText(Math.round(ratio * 100) + "%", cx, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
    }
}
