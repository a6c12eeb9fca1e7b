/*
 * Binds the options of a single-answer question and colours them once a choice is made. setSelect
 * stores the chosen option's letter under the fixed key 1 and rebinds the rows. convert then
 * compares each row's letter with that choice and with the correct letter, and reports the chosen
 * row's outcome through I_SelectorAction.
 */
package com.dorreza.jianzaoshi.questionbank.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.http.Config;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterOptionBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {
    /**
     * May be null; it is checked before each callback.
     */
    private I_SelectorAction i_selectorAction;
    /**
     * 选中记录
     */
    private HashMap<Integer, String> selectData = new HashMap<>();
    /**
     * 正确答案
     */
    private String awsString;

    /**
     * awsString is compared with each row's letter using equals, so it must be one letter in the
     * same form initNum returns.
     */
    public TypeAdapter(List<ChapterOptionBean> datas, String awsString, I_SelectorAction i_selectorAction) {
        super(R.layout.item_type, datas);
        this.awsString = awsString;
        this.i_selectorAction = i_selectorAction;
    }

    public HashMap<Integer, String> getSelectData() {
        return selectData;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChapterOptionBean itemBean) {
        // The letter comes from the bean's index in the data list, so the first option gets
        // CHAPTER_LETTER[0].
        int position = getItemPosition(itemBean);
        TextView type_num = baseViewHolder.getView(R.id.type_num);
        type_num.setText(initNum(position));
        ImageView type_image = baseViewHolder.getView(R.id.type_image);
        // Metatype 3 treats item_content as an image source: the text is cleared, the image is
        // loaded, and a tap opens it in a dialog. Other types hide the image view, which reused
        // holders need.
        if (itemBean.getItem_metatype() == 3) {
            baseViewHolder.setText(R.id.type_info, "");
            type_image.setVisibility(View.VISIBLE);
            GlideUtils.intoImageView(getContext(), itemBean.getItem_content(), type_image);
            type_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.imagesDialog(getContext(), itemBean.getItem_content(), null);

                }
            });
        } else {
            type_image.setVisibility(View.GONE);
            baseViewHolder.setText(R.id.type_info, itemBean.getItem_content());
        }
        // With no choice, every row gets the neutral style. Once a choice exists: the chosen and
        // correct row is green with a tick, a chosen wrong row is red with a cross, the unchosen
        // correct row is green, and others stay neutral. For example, answer "B" with choice "C"
        // turns C red and B green.
        String str = selectData.get(1);
        if (TextUtils.isEmpty(str)) {
          setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_344356, R.drawable.bg_stroke_999999, R.color.color_344356);
        } else {
            if (str.equals(type_num.getText().toString())) {
                if (type_num.getText().toString().equals(awsString)) {
                   setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_FFFFFF, R.drawable.bg_stroke_00c691, R.color.color_FFFFFF);
                    baseViewHolder.setImageResource(R.id.type_state, R.drawable.icon_right2);
                    // The callback runs during binding, so it fires each time the chosen row is
                    // rebound, not once per choice.
                    if (i_selectorAction != null) {
                        i_selectorAction.onRight(type_num.getText().toString());
                    }
                } else {
                    setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_FFFFFF, R.drawable.bg_stroke_f34578, R.color.color_FFFFFF);
                    baseViewHolder.setImageResource(R.id.type_state, R.drawable.icon_error2);
                    if (i_selectorAction != null) {
                        i_selectorAction.onError(type_num.getText().toString());
                    }
                }
            } else {
                if (type_num.getText().toString().equals(awsString)) {//是正确答案
                    setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_FFFFFF, R.drawable.bg_stroke_00c691, R.color.color_FFFFFF);
                    baseViewHolder.setImageResource(R.id.type_state, R.drawable.icon_right2);
                } else {
                   setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_344356, R.drawable.bg_stroke_999999, R.color.color_344356);
                }
            }
        }


    }

    /**
     * 设置字体颜色
     * 设置框框样式
     * 设置序号样色
     *
     * @param baseViewHolder
     * @param resTextColor
     * @param resBackgroundResource
     * @param resNumColor
     */
    private void setTextColorResOrSetBackgroundResource(BaseViewHolder baseViewHolder, int resTextColor, int resBackgroundResource, int resNumColor) {
        baseViewHolder.setTextColorRes(R.id.type_info, resTextColor);
        baseViewHolder.setBackgroundResource(R.id.item_type_group, resBackgroundResource);
        baseViewHolder.setTextColorRes(R.id.type_num, resNumColor);
    }

    /**
     * 根据条目位置获取固定的列表编号，0-->A 1-->B 2-->C
     *
     * @param position
     * @return
     */
    private String initNum(int position) {
        String num;
        // Indices from the array's last index upward all return "Z"; lower indices return the
        // array entry at that index.
        if (position >= Config.CHAPTER_LETTER.length - 1) {
            num = "Z";
        } else {
            num = Config.CHAPTER_LETTER[position];
        }
        return num;
    }

    public void setSelect(int position) {
        // The key is always 1, so a new choice replaces the old one. The position must be the
        // option's index in the data list, which is how convert numbers rows.
        selectData.put(1, initNum(position));
        notifyItemRangeChanged(1, getData().size());
    }

    public interface I_SelectorAction {
        //回答正确
        void onRight(String s);

        //回答错误
        void onError(String s);
    }
}
