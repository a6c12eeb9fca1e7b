/*
 * Lists the answer options of a matching-style question, each labelled by its position with a
 * letter from Config.CHAPTER_LETTER. An option whose metatype is 3 is shown as a rounded image
 * that opens a dialog on tap; any other option is shown as text.
 */
package com.dorreza.jianzaoshi.practice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.http.Config;
import com.dorreza.jianzaoshi.practice.bean.ChapterOptionBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;

import java.util.List;

public class CompatibilityContentAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {

    public CompatibilityContentAdapter(@Nullable List<ChapterOptionBean> data) {
        super(R.layout.item_compatibility_content, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ChapterOptionBean chapterOptionBean) {
        baseViewHolder.setText(R.id.type_num, initNum(getItemPosition(chapterOptionBean)));

        TextView item_content = baseViewHolder.getView(R.id.item_content);
        ImageView type_image = baseViewHolder.getView(R.id.type_image);

        // Both views get their visibility set on every bind because holders are recycled between
        // text and image options. The image click listener is replaced each time, so it always
        // opens the current option's content.
        if (chapterOptionBean.getItem_metatype() == 3) {
            item_content.setVisibility(View.GONE);
            type_image.setVisibility(View.VISIBLE);
            GlideUtils.initRoundedImage(getContext(), chapterOptionBean.getItem_content(), type_image,10);

            type_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.imagesDialog(getContext(), chapterOptionBean.getItem_content(), null);
                }
            });
        } else {
            item_content.setVisibility(View.VISIBLE);
            type_image.setVisibility(View.GONE);
            item_content.setText(chapterOptionBean.getItem_content());
        }

    }

    /**
     * Positions below the array length minus one give the letter followed by ". ", so position 0
     * gives the first entry plus ". ". Any later position returns "Z" alone, with no separator.
     */
    private String initNum(int position) {
        StringBuffer sb = new StringBuffer();
        if (position < Config.CHAPTER_LETTER.length - 1) {
            sb.append(Config.CHAPTER_LETTER[position]);
            sb.append(". ");
        } else {
            return "Z";
        }
        return sb.toString();
    }
}
