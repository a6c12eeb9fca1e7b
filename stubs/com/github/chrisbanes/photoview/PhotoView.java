// Stand-in for PhotoView (the version the code imports is not served): a plain ImageView, without
// zoom, whose tap outside the drawn picture (or anywhere while it has none) calls the
// OnOutsidePhotoTapListener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private OnOutsidePhotoTapListener outsidePhotoTapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && outsidePhotoTapListener != null
                && !isOnPicture(event.getX(), event.getY())) {
            outsidePhotoTapListener.onOutsidePhotoTap(this);
        }
        return true;
    }

    /** Whether (x, y) in this view falls on the drawable as it is drawn (its bounds through the image matrix). */
    private boolean isOnPicture(float x, float y) {
        Drawable drawable = getDrawable();
        if (drawable == null) return false;
        RectF drawn = new RectF(drawable.getBounds());
        getImageMatrix().mapRect(drawn);
        drawn.offset(getPaddingLeft(), getPaddingTop());
        return drawn.contains(x, y);
    }
}
