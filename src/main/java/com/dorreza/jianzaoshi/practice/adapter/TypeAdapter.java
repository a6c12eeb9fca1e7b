/*
 * Renders single-choice options as labelled rows, with optional images and a right or wrong
 * marker. setSelect stores the label of a tapped position and then refreshes the rows. Each bind
 * compares that label and the correct answer with the row's displayed label to pick its style. The
 * row matching the selection also reports its label and correctness through the I_TypeAdapter
 * callback passed to the constructor, and once any choice exists the correct row is highlighted.
 */
package com.dorreza.jianzaoshi.practice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.http.Config;
import com.dorreza.jianzaoshi.practice.bean.ChapterOptionBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {
    /**
     * The correct answer label that each row's displayed label is compared against.
     */
    private String awsString;
    private I_TypeAdapter i_typeAdapter;


    public interface I_TypeAdapter {
        void onValue(String key, boolean isRight);
    }


    public TypeAdapter(List<ChapterOptionBean> data, String awsString, I_TypeAdapter i_typeAdapter) {
        super(R.layout.item_type, data);
        this.awsString = awsString;
        this.i_typeAdapter = i_typeAdapter;
    }

    /**
     * Holds the chosen label under key 1 only, and an absent key means nothing has been chosen.
     * The map is handed out by its getter, so changes made by callers alter how rows render.
     */
    private HashMap<Integer, String> selectData = new HashMap<>();

    public HashMap<Integer, String> getSelectData() {
        return selectData;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterOptionBean item) {
        TextView type_num = helper.getView(R.id.type_num);
        type_num.setText(initNum(getItemPosition(item)));

        ImageView type_image = helper.getView(R.id.type_image);

        // Metatype 3 content is an image address: the option text is cleared, the image is loaded,
        // and tapping opens it in a dialog.
        if (item.getItem_metatype() == 3) {
            helper.setText(R.id.type_info, "");
            type_image.setVisibility(View.VISIBLE);
            GlideUtils.intoImageView(getContext(), item.getItem_content(), type_image);

            type_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.imagesDialog(getContext(), item.getItem_content(), null);
                }
            });

        } else {
            type_image.setVisibility(View.GONE);
            helper.setText(R.id.type_info, item.getItem_content());
        }

        // Each bind reads the single selection and compares it with this row's displayed label.
        String s = selectData.get(1);

        if (TextUtils.isEmpty(s)) {
            upData(helper, R.color.color_333333, R.drawable.bg_exam_radius_ffffff_15, R.color.color_333333, 0);
        } else {
            if (s.equals(type_num.getText().toString())) {
                //认为是点击了item

                if (type_num.getText().toString().equals(awsString)) {
                    //对了
                    upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15, R.color.color_FFFFFF, 1);
                    // The callback fires on every bind of the selected row, so one choice may be
                    // reported repeatedly.
                    if (i_typeAdapter != null) {
                        i_typeAdapter.onValue(type_num.getText().toString(), true);
                    }
                } else {
                    //错了
                    upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_f34578_15, R.color.color_FFFFFF, 2);
                    if (i_typeAdapter != null) {
                        i_typeAdapter.onValue(type_num.getText().toString(), false);
                    }
                }

            } else {
                //没有点击item

                if (type_num.getText().toString().equals(awsString)) {
                    //如果item是答案是谁,变颜色
                    upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15, R.color.color_FFFFFF, 1);
                } else {

                    upData(helper, R.color.color_333333, R.drawable.bg_exam_radius_ffffff_15, R.color.color_333333, 0);
                }
            }

        }


    }

    /**
     * The last argument picks the marker: 0 hides it, 1 shows the right icon, and any other
     * nonzero value shows the wrong icon.
     */
    private void upData(BaseViewHolder helper, int type_info_color, int item_back, int type_num_color, int image_right_wrong) {

        helper.setTextColorRes(R.id.type_info, type_info_color);
        helper.setBackgroundResource(R.id.item_type_group, item_back);
        helper.setTextColorRes(R.id.type_num, type_num_color);

        helper.setVisible(R.id.type_image_value, image_right_wrong != 0);

        if (image_right_wrong != 0) {
            helper.setImageResource(R.id.type_image_value, image_right_wrong == 1 ? R.mipmap.icon_exam_right : R.mipmap.icon_exam_wrong);
        }
    }

    /**
     * Same mapping as elsewhere: indices below the last slot of Config.CHAPTER_LETTER read the
     * array, and the rest return "Z".
     */
    public String initNum(int position) {

        if (position < Config.CHAPTER_LETTER.length - 1) {
            return Config.CHAPTER_LETTER[position];
        }
        return "Z";
    }

    /**
     * Overwrites any earlier choice, so a second tap moves the selection. The refresh starts at
     * adapter position 1 and covers as many rows as there are data items.
     */
    public void setSelect(int position) {
        selectData.put(1, initNum(position));
        notifyItemRangeChanged(1, getData().size());
    }
}
