/*
 * Text view that draws a rounded-rectangle border behind its text, optionally filled with the
 * border color. Color, width, corner radius and fill come from the BorderTextView styleable
 * attributes and can be changed later through chaining setters, which redraw only when the value
 * changes.
 */
package com.talviria.qadx.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talviria.qadx.R;

public class BorderTextView extends AppCompatTextView {

    private Paint mPaint;
    private int mBorderColor = Color.parseColor("#D9D9D9");
    private float mBorderWidth = 1;
    private int mCornerRadius;
    /**
     * 是否填充
     */
    private boolean mFill;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index, so indices 0 to 3 must follow the entry order of the
        // BorderTextView styleable: color, corner radius, fill, width.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView, defStyleAttr, 0);
        mBorderWidth = typedArray.getDimension(3, mBorderWidth);
        mBorderColor = typedArray.getColor(0, mBorderColor);
        mCornerRadius = typedArray.getDimensionPixelSize(1, mCornerRadius);
        mFill = typedArray.getBoolean(2, mFill);
        typedArray.recycle();
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置边框颜色
     */
    public BorderTextView setBorderColor(int borderColor) {
        // The equality check avoids redrawing when the same value is set again; postInvalidate can
        // be called from any thread.
        if (this.mBorderColor != borderColor) {
            this.mBorderColor = borderColor;
            postInvalidate();
        }
        return this;
    }

    /**
     * 设置边框宽度
     */
    public BorderTextView setBorderWidth(float borderWidth) {
        if (this.mBorderWidth != borderWidth) {
            this.mBorderWidth = borderWidth;
            postInvalidate();
        }
        return this;
    }

    /**
     * 设置是否填充
     */
    public BorderTextView setFill(boolean fill) {
        if (mFill != fill) {
            this.mFill = fill;
            postInvalidate();
        }
        return this;
    }

    /**
     * 设置圆角大小
     */
    public BorderTextView setCornerRadius(int radius) {
        if (this.mCornerRadius != radius) {
            this.mCornerRadius = radius;
            postInvalidate();
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(mFill ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        // A stroke is centered on the shape's edge, so the bounds are inset by half the stroke
        // width to keep the whole line inside the view. With a 4 px width, a 100 px wide view
        // draws from 2 to 98.
        final float left = 0 + mBorderWidth / 2f;
        final float top = 0 + mBorderWidth / 2f;
        final float right = getWidth() - mBorderWidth / 2f;
        final float bottom = getHeight() - mBorderWidth / 2f;
        canvas.drawRoundRect(left, top, right, bottom, this.mCornerRadius, this.mCornerRadius, mPaint);
        // The border is drawn first so the superclass text appears on top of it, even when the
        // shape is filled.
        super.onDraw(canvas);
    }
}
