/*
 * Renders multiple-choice options and tracks the ticked options in a map from option index to
 * label. Taps go through setMoreSelect, which toggles the entry and refreshes the rows. Until
 * setDetermine(true) is called, rows show only ticked or unticked styling; after that, each row is
 * marked right or wrong by whether its label appears in the answer string. getMyAws joins the
 * ticked labels with commas and isItCorrect grades them against the answer; neither depends on
 * reveal mode.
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
import com.dorreza.jianzaoshi.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TypeMoreAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {


    /**
     * The correct answer string; a row counts as right when its label occurs anywhere inside it.
     */
    private String awsString;


    public TypeMoreAdapter(List<ChapterOptionBean> data, String awsString) {
        super(R.layout.item_type, data);
        this.awsString = awsString;
    }

    /**
     * Maps each ticked option's index to its label; an index is present only while that option is
     * ticked.
     */
    private HashMap<Integer, String> selectData = new HashMap<>();

    public HashMap<Integer, String> getSelectData() {
        return selectData;
    }

    /**
     * Once true, every row is coloured by the answer alone, ignoring what was ticked.
     */
    private boolean isDetermine = false;

    public void setDetermine(boolean determine) {
        this.isDetermine = determine;
    }

    public boolean isDetermine() {
        return isDetermine;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterOptionBean item) {
        // The layout position is one ahead of the option index, so it is reduced by one for both
        // the label and the selection lookup; the refresh range in setMoreSelect starts at 1 to
        // match.
        int layoutPosition = helper.getLayoutPosition();

        TextView type_num = helper.getView(R.id.type_num);
        type_num.setText(initNum(layoutPosition - 1));

        helper.setText(R.id.type_info, item.getItem_content());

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

        String value = selectData.get(layoutPosition - 1);


        // In reveal mode, a row is green with a right icon if its label is in awsString, and red
        // with a wrong icon otherwise.
        if (isDetermine) {

            if (awsString.indexOf(type_num.getText().toString()) != -1) {
                //对了
                upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15, R.color.color_FFFFFF, 1);

            } else {
                //错了
                upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_f34578_15, R.color.color_FFFFFF, 2);
            }


        } else {
            // Before reveal, ticked rows use the highlighted stroke style and unticked rows the
            // plain one, with no icon either way.
            if (TextUtils.isEmpty(value)) {
                upData(helper, R.color.color_344356, R.drawable.bg_exam_radius_ffffff_15, R.color.color_344356, 0);
            } else {
                upData(helper, R.color.color_30CBC2, R.drawable.bg_exam_stroke_4d30cbc2_15, R.color.color_30CBC2, 0);
            }
        }


    }

    private void upData(BaseViewHolder helper, int type_info_color, int item_back, int type_num_color, int image_right_wrong) {

        helper.setTextColorRes(R.id.type_info, type_info_color);
        helper.setBackgroundResource(R.id.item_type_group, item_back);
        helper.setTextColorRes(R.id.type_num, type_num_color);

        helper.setVisible(R.id.type_image_value, image_right_wrong != 0);

        if (image_right_wrong != 0) {
            helper.setImageResource(R.id.type_image_value, image_right_wrong == 1 ? R.mipmap.icon_exam_right : R.mipmap.icon_exam_wrong);
        }
    }

    private String initNum(int position) {

        if (position < Config.CHAPTER_LETTER.length - 1) {
            return Config.CHAPTER_LETTER[position];
        }
        return "Z";
    }

    /**
     * Toggles the option: a ticked index is removed, and an unticked one is stored with its label.
     */
    public void setMoreSelect(int position) {
        boolean containsKey = selectData.containsKey(position);
        LogUtils.e("TAG", containsKey + ":item:" + position);

        if (containsKey) {
            selectData.remove(position);
        } else {
            selectData.put(position, initNum(position));
        }

        notifyItemRangeChanged(1, getData().size());
    }


    /**
     * Runs two checks: the joined selection must be as long as awsString, and each selected label
     * must occur somewhere in awsString. For example, two one-character labels join to a
     * three-character string, so awsString must also be three characters long and contain both
     * labels.
     */
    public boolean isItCorrect() {
        if (getMyAws().length() != awsString.length()) {
            return false;
        }

        Set<Map.Entry<Integer, String>> entries = selectData.entrySet();
        for (Map.Entry<Integer, String> entry : entries) {
            String awsValue = entry.getValue();
            if (awsString.indexOf(awsValue) != -1) {
                //对
            } else {
                //错
                return false;
            }
        }
        return true;
    }


    /**
     * Joins the selected labels with commas in HashMap iteration order, which is not tap order,
     * then cuts the trailing comma; two one-character labels give a three-character string.
     */
    public String getMyAws() {
        StringBuffer stringBuffer = new StringBuffer();
        Set<Map.Entry<Integer, String>> entries = selectData.entrySet();
        for (Map.Entry<Integer, String> entry : entries) {
            String awsValue = entry.getValue();
            stringBuffer.append(awsValue);
            stringBuffer.append(",");
        }

        // nothing selected: no trailing separator to strip
        if (stringBuffer.length() == 0) {
            return "";
        }
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }


}
