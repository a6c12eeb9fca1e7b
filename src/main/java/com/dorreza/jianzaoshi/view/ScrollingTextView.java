/*
 * Text view that acts as permanently focused, so behaviour that depends on focus, such as marquee
 * scrolling, keeps running. Focus losses, both of the view and of the window, are never passed on
 * to the superclass.
 */
package com.dorreza.jianzaoshi.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * ScrollingTextView
 * 自定义滚动文本
 */

public class ScrollingTextView extends AppCompatTextView {

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(Context context) {
        super(context);
    }

    /**
     * Always reports focus, whatever the real focus state is.
     */
    public boolean isFocused() {
        return true;
    }

    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gains reach TextView handling; a loss is dropped, so scrolling is not
        // stopped.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    public void onWindowFocusChanged(boolean focused) {
        // Same filter for window focus: only gaining window focus is forwarded.
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }
}
