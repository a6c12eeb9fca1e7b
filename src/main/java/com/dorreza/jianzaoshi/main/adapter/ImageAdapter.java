/*
 * Feeds the banner pages: each ImageBean becomes a full-size, center-cropped ImageView, and
 * GlideUtils loads its picture from the bean's image text.
 */
package com.dorreza.jianzaoshi.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.main.bean.ImageBean;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<ImageBean, ImageAdapter.ViewHolder> {
    private Context context;

    public ImageAdapter(Context context, List<ImageBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Views are built in code rather than inflated, with MATCH_PARENT so each page fills the
        // banner.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindView(ViewHolder holder, ImageBean data, int position, int size) {
        // TextUtils.isEmpty treats null and "" alike, so either one yields the
        // R.mipmap.icon_default resource id; any other value passes the image string through. The
        // Object type lets GlideUtils receive either kind.
        Object o = TextUtils.isEmpty(data.getImage()) ? R.mipmap.icon_default : data.getImage();
        GlideUtils.intoImageView(context, o, holder.imageView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
