/*
 * Shows each item as a screen-wide image whose height follows the aspect ratio of the loaded
 * bitmap, with a button group that opens the login screen. The type given at construction decides,
 * for every row, whether that button group is shown.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.utils.WindowsUtils;

import java.util.List;

public class LongImageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private int type;
    public LongImageAdapter(@Nullable List<Object> data, int type) {
        super(R.layout.item_long_image, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ImageView imageView = helper.getView(R.id.item_long_image);
        // item is typed as Object, so any source Glide can load fits here, and asBitmap is what
        // hands onResourceReady a Bitmap with a known pixel size.
        Glide.with(getContext())
                .asBitmap()//强制Glide返回一个Bitmap对象
                .load(item)
                .into(new BitmapImageViewTarget(imageView){

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The super call puts the bitmap into imageView before the view is
                        // resized.
                        super.onResourceReady(resource, transition);
                        int bitmapHeight = resource.getHeight();
                        int bitmapWidth = resource.getWidth();
                        int phoneWidth = WindowsUtils.getPhoneWidth(getContext());
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // The two 0.1 factors cancel, so value is just height divided by width.
                        // For example, a 1000×3000 bitmap on a 1080-pixel-wide screen gives a
                        // value of 3.0 and a view 3240 pixels high.
                        float value = (float) (bitmapHeight * 0.1) / (float) (bitmapWidth * 0.1);
                        layoutParams.height = (int) (phoneWidth * value);
                        layoutParams.width = phoneWidth;
                        imageView.setLayoutParams(layoutParams);
                    }
                });
        // A type of 1 hides the button group and any other type shows it; a group that is gone
        // takes no clicks even though the listener below is still set.
        helper.getView(R.id.group_button).setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.group_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmLoginActivity.actionStart(getContext(), 5);
            }
        });

    }


}
