/*
 * Binds each CourseBean in the home page course list to a row that shows its image, loaded through
 * GlideUtils with the stored context, its title, and its teacher name after a fixed label.
 */
package com.dorreza.jianzaoshi.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.main.bean.CourseBean;
import com.dorreza.jianzaoshi.utils.GlideUtils;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    private Context context;

    public VideoAdapter(Context context, @Nullable List<CourseBean> data) {
        super(R.layout.item_video, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseBean courseBean) {
        ImageView imageView = holder.getView(R.id.video_image);
        GlideUtils.intoImageView(context, courseBean.getImage(), imageView);

        holder.setText(R.id.video_title, courseBean.getTitle());
        // The label is joined to the name by string concatenation, so a null teacher shows as
        // "null".
        holder.setText(R.id.video_teacher, "金牌讲师：" + courseBean.getTeacher());

    }
}
