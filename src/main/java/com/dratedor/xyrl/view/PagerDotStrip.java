/*
 * Draws one dot per page of a ViewPager's adapter in a single row and highlights the current page.
 * setUpWithViewPager reads the pager's current item and attaches PagerListener to it. Adapter
 * swaps go through setPagerAdapter, which moves the AdapterDataObserver to the new adapter. A
 * change in page count requests a new layout because the measured width depends on pageCount,
 * while a page selection only redraws.
 */
package com.dratedor.xyrl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratedor.xyrl.R;

/**
 * ViewPager指示点
 */
public final class PagerDotStrip extends View {
    // 0: filled dots, 1: outlined dots with a filled current dot
    public final int dotStyle;
    public final float dotRadius;
    public final float dotSpacing;
    public final float strokeWidth;
    public final int selectedColor;
    public final int unselectedColor;

    /**
     * Index of the highlighted dot, taken from the pager and reset to 0 when the adapter changes.
     */
    public int currentPage;
    public int pageCount;
    public PagerAdapter adapter;
    public AdapterDataObserver observer;
    /**
     * One paint is shared by every dot, and onDraw changes its color or style per dot.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final PagerListener pageListener = new PagerListener();

    public PagerDotStrip(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        // Any attribute that is not set falls back to 0, giving zero-sized dots and fully
        // transparent colors.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PagerDotStrip);
        dotStyle = ta.getInt(1, 0);
        dotRadius = ta.getDimension(2, 0);
        dotSpacing = ta.getDimension(4, 0);
        strokeWidth = ta.getDimension(0, 0);
        selectedColor = ta.getColor(3, 0);
        unselectedColor = ta.getColor(5, 0);
        ta.recycle();
        // A style other than 0 or 1 leaves the paint's default style, and onDraw then draws
        // nothing.
        switch (dotStyle) {
            case 0:
                paint.setStyle(Paint.Style.FILL);
                break;
            case 1:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                break;
        }
        // Style 1 never changes the color after this, so both its filled and outlined dots use
        // unselectedColor.
        paint.setColor(unselectedColor);
    }

    @Override
    public void onDraw(@NonNull Canvas c) {
        super.onDraw(c);
        float diameter;
        switch (dotStyle) {
            case 0:
                // Each center is one diameter plus one gap from the last, on the line y =
                // dotRadius. With radius 4 and spacing 6 the step is 14, putting centers at x = 4,
                // 18 and 32.
                diameter = 2 * dotRadius + dotSpacing;
                for (int i = 0, n = pageCount; i < n; i++) {
                    paint.setColor(i == currentPage ? selectedColor : unselectedColor);
                    c.drawCircle(i * diameter + dotRadius, dotRadius, dotRadius, paint);
                }
                break;
            case 1:
                diameter = 2 * dotRadius + dotSpacing;
                // Shrinking by half the stroke keeps the outline's outer edge at dotRadius. Radius
                // 4 with stroke 2 draws at 3, and the stroke spans 2 to 4, so outlined and filled
                // dots match in size.
                float radius = dotRadius - strokeWidth / 2;
                for (int i = 0, n = pageCount; i < n; i++) {
                    if (i == currentPage) {
                        // The style is set for every dot because the shared paint keeps whatever
                        // style the previous dot left.
                        paint.setStyle(Paint.Style.FILL);
                        c.drawCircle(i * diameter + dotRadius, dotRadius, dotRadius, paint);
                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                        c.drawCircle(i * diameter + dotRadius, dotRadius, radius, paint);
                    }
                }
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // n dots plus n-1 gaps: 3 pages of radius 4 and spacing 6 give 24 + 12 = 36, which is the
        // right edge of the last dot drawn in onDraw.
        float w = pageCount * (dotRadius * 2) + dotSpacing * (pageCount - 1);
        float h = dotRadius * 2;
        // An EXACTLY size from the parent is kept. In any other mode the content size is used,
        // even above an AT_MOST limit.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (Float.isNaN(w)) throw new IllegalArgumentException("Cannot round NaN value.");
            width = Math.round(w);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            if (Float.isNaN(h)) throw new IllegalArgumentException("Cannot round NaN value.");
            height = Math.round(h);
        }
        setMeasuredDimension(width, height);
    }

    public final void setUpWithViewPager(@NonNull ViewPager viewPager) {
        // The current item is read before the adapter is set, so the first layout already
        // highlights the right dot.
        currentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.addOnAdapterChangeListener(pageListener);
        setPagerAdapter(viewPager.getAdapter());
    }

    private void setPagerAdapter(@Nullable PagerAdapter adapter) {
        // Detaching from the previous adapter stops its data changes from updating this strip.
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // A null adapter leaves pageCount and the layout as they were.
        if (adapter != null) {
            // One observer is created on first use and reused for every later adapter.
            if (observer == null) {
                observer = new AdapterDataObserver();
            }
            adapter.registerDataSetObserver(observer);
            pageCount = adapter.getCount();
            requestLayout();
        }
    }

    public final class AdapterDataObserver extends DataSetObserver {

        public AdapterDataObserver() {
            super();
        }

        @Override
        public void onChanged() {
            if (adapter != null) {
                // A new count changes the measured width, so a relayout is requested instead of a
                // plain invalidate.
                pageCount = adapter.getCount();
                requestLayout();
            }
        }

        @Override
        public void onInvalidated() {
            if (adapter != null) {
                pageCount = adapter.getCount();
                requestLayout();
            }
        }
    }

    public final class PagerListener implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
        public PagerListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selection does not change the size, so a redraw is enough.
            currentPage = position;
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            // A new adapter starts from the first dot rather than from the pager's current item.
            currentPage = 0;
            setPagerAdapter(newAdapter);
        }
    }
}
