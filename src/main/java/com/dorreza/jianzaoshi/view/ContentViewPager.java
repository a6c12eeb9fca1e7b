/*
 * ViewPager meant to sit inside another pager. It decides during each drag whether the parent may
 * steal the gesture, based on whether the current page is at either end.
 */
package com.dorreza.jianzaoshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 自定义viewpager
 */

public class ContentViewPager extends ViewPager {

    public ContentViewPager(@NonNull Context context) {
        super(context);
    }

    public ContentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Refreshed from the adapter on every move event and read nowhere else.
     */
    private int itemCount;

    /**
     * 解决adapter中的二级viewpager滑动的问题
     *
     * @param ev 触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only move events change the parent's interception state. With 5 pages, pages 1 to 3 keep
        // the swipe inside this pager, while page 0 or 4 let the parent take it so the outer pager
        // can turn. With one page, itemCount - 1 is 0, so the parent is allowed.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            itemCount = getAdapter().getCount();
            if (getCurrentItem() != 0 && getCurrentItem() != itemCount - 1) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // The normal ViewPager interception still runs, so this pager's own paging is unchanged.
        return super.onInterceptTouchEvent(ev);
    }
}
