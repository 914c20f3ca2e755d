// Stand-in for BannerViewPager 3.1.x (JitPack only): a ViewPager2 paging the adapter's items, with
// dot indicators; with autoplay it moves to the next page every interval (wrapping to the first)
// while looping, following the lifecycle given (resume starts, pause/destroy stop). The scroll
// duration and page style are accepted but the default ViewPager2 paging is used.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::advance;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseBannerAdapter<T, VH> adapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay;
    private boolean looping;
    private int interval = 3000;
    private int indicatorStyle;
    private float sliderRadius;
    private int normalColor = Color.parseColor("#8C6C6D72");
    private int checkedColor = Color.parseColor("#8C18171C");

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        sliderRadius = 4 * getResources().getDisplayMetrics().density;
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
                if (looping) {
                    handler.removeCallbacks(next);
                    handler.postDelayed(next, interval);
                }
            }
        });
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setOrientation(int orientation) {
        pager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        return this;
    }

    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) startLoop();
            else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) stopLoop();
        });
        return this;
    }

    /** 0 draws dots; any other style draws short bars. */
    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderRadius(int radius) {
        sliderRadius = radius;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public void create() {
        adapter.pageClickListener = pageClickListener;
        pager.setAdapter(adapter);
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    public void refreshData(List<T> list) {
        if (adapter == null) return;
        stopLoop();
        adapter.setData(list);
        pager.setCurrentItem(0, false);
        invalidate();
        startLoop();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item, false);
    }

    public void startLoop() {
        if (looping || !autoPlay || adapter == null || adapter.getItemCount() <= 1) return;
        looping = true;
        handler.postDelayed(next, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(next);
    }

    private void advance() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (!autoPlay || count <= 1) {
            looping = false;
            return;
        }
        int following = pager.getCurrentItem() + 1;
        // Wrapping from the last page to the first jumps without animation; the library's looping
        // banner keeps scrolling forward smoothly.
        pager.setCurrentItem(following % count, following < count);
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count <= 1) return;
        float r = sliderRadius;
        float step = r * 4;
        float x = (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() - r * 4;
        for (int i = 0; i < count; i++, x += step) {
            paint.setColor(i == pager.getCurrentItem() ? checkedColor : normalColor);
            if (indicatorStyle == 0) canvas.drawCircle(x, y, r, paint);
            else canvas.drawRect(x - r * 1.5f, y - r / 2, x + r * 1.5f, y + r / 2, paint);
        }
    }
}
