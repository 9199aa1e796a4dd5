/*
 * ViewPager that ignores all touch input, so swipes never move it, and that changes pages only
 * from code, always jumping without the smooth-scroll animation.
 */
package com.dratedor.xyrl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 禁止滑动的ViewPager
 */
public final class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(@NonNull Context context, @NonNull AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        // Returning false leaves touches unconsumed, so they pass on to the parent instead of
        // scrolling the pager.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
