// Stand-in for PhotoView's OnOutsidePhotoTapListener (the version the code imports is not served):
// called when a tap lands outside the drawn picture.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
