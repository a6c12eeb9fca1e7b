/*
 * Loads images with Glide into ImageViews, showing the default icon both while loading and on
 * failure, and can optionally round the corners.
 */
package com.dorreza.jianzaoshi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.jianzaoshi.R;

public class GlideUtils {

    public static void intoImageView(Context context, Object object, ImageView imageView) {
        // The object may be anything Glide's load accepts. Glide.with(context) ties the request to
        // that context's lifecycle.
        Glide.with(context).load(object).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).into(imageView);
    }

    public static void initRoundedImage(Context context, Object object, ImageView imageView, int radius) {
        // The radius is in pixels and is applied through RoundedCorners as a bitmap transform.
        Glide.with(context).load(object).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }
}
