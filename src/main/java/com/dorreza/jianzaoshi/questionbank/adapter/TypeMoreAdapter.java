/*
 * Binds the options of a multiple-answer question, tracks the chosen options and grades them after
 * submission. setMoreSelect toggles an option's letter in selectData by index. Until
 * setDetermine(true), convert styles each row as chosen or unchosen; afterwards each row is green
 * or red by whether its letter appears in the answer string. getMyAws joins the chosen letters,
 * and isItCorrect checks them against that string.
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
import com.dorreza.jianzaoshi.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TypeMoreAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {
    /**
     * 选中记录
     */
    private HashMap<Integer, String> selectData = new HashMap<>();
    /**
     * 正确答案
     */
    private String awsString;
    /**
     * 是否提交
     */
    private boolean isDetermine = false;

    /**
     * awsString is searched with indexOf for each letter, so it holds all correct letters in one
     * string.
     */
    public TypeMoreAdapter(List<ChapterOptionBean> datas, String awsString) {
        super(R.layout.item_type, datas);
        this.awsString = awsString;
    }

    public HashMap<Integer, String> getSelectData() {
        return selectData;
    }

    /**
     * Only sets the flag; rows show graded colours only after the caller rebinds them.
     */
    public void setDetermine(boolean determine) {
        isDetermine = determine;
    }

    public boolean isDetermine() {
        return isDetermine;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChapterOptionBean itemBean) {
        // The letter and the selection key both use the layout position minus one, so layout
        // position 1 is option index 0. setMoreSelect must be called with that same 0-based index.
        int position = baseViewHolder.getLayoutPosition();
        TextView type_num = baseViewHolder.getView(R.id.type_num);
        type_num.setText(initNum(position - 1));
        baseViewHolder.setText(R.id.type_info, itemBean.getItem_content());

        ImageView type_image = baseViewHolder.getView(R.id.type_image);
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
        String str = selectData.get(position - 1);
        // After submission the user's choices no longer affect colours. With awsString "A,C", rows
        // A and C are green with ticks, and B and D are red with crosses.
        if (isDetermine) {
            //提交答案之后做对错判断
            int index = awsString.indexOf(type_num.getText().toString());
            if (index != -1) {
                //是正确答案
               setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_FFFFFF, R.drawable.bg_stroke_00c691, R.color.color_FFFFFF);
                baseViewHolder.setImageResource(R.id.type_state, R.drawable.icon_right2);
            } else {
                setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_FFFFFF, R.drawable.bg_stroke_f34578, R.color.color_FFFFFF);
                baseViewHolder.setImageResource(R.id.type_state, R.drawable.icon_error2);
            }
        } else {
            // Before submission, chosen rows get the highlight style and the others stay neutral.
            if (TextUtils.isEmpty(str)) {
                setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_344356, R.drawable.bg_stroke_999999, R.color.color_344356);

            } else {
               setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_30CBC2, R.drawable.bg_stroke_35c24e, R.color.color_30CBC2);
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
        if (position >= Config.CHAPTER_LETTER.length - 1) {
            num = "Z";
        } else {
            num = Config.CHAPTER_LETTER[position];
        }
        return num;
    }

    public void setMoreSelect(int position) {
        // Selecting an index already held removes it, so tapping an option twice clears it; the
        // stored value is that index's letter from initNum.
        boolean isThere = selectData.containsKey(position);//true,包含
        LogUtils.e("TAG", isThere + (":item:" + position));
        if (isThere) {
            selectData.remove(position);
        } else {
            selectData.put(position, initNum(position));
        }

        // Rebinds from adapter position 1 across as many rows as the data holds, so every option
        // redraws with the new selection.
        notifyItemRangeChanged(1, getData().size());
    }

    /**
     * 答案是否正确
     */
    public boolean isItCorrect() {
        // Two checks: the joined choice string must be as long as awsString, and each chosen
        // letter must occur in awsString. With awsString "A,C", choices {0:"A", 2:"C"} give "A,C",
        // length 3, and both letters are found, so the result is true. Choosing only "A" gives
        // length 1 and fails at once.
        String myAws = getMyAws();
        if (myAws.length() != awsString.length())
            return false;
        Set<Map.Entry<Integer, String>> mySelect = selectData.entrySet();
        for (Map.Entry<Integer, String> entry : mySelect) {
            String value = entry.getValue();
            int index = awsString.indexOf(value);
            if (index == -1) {
                //选中的选项不在正确答案中
                return false;
            }
        }
        return true;
    }

    /**
     * Letters follow the HashMap's iteration order, not the order they were chosen. No choices
     * returns ""; otherwise the trailing comma is dropped, so {0:"A", 2:"C"} gives "A,C".
     */
    public String getMyAws() {
        StringBuffer stringBuffer = new StringBuffer();
        Set<Map.Entry<Integer, String>> mySelect = selectData.entrySet();
        for (Map.Entry<Integer, String> entry : mySelect) {
            String value = entry.getValue();
            stringBuffer.append(value);
            stringBuffer.append(",");
        }
        if (stringBuffer.length() == 0) {
            return "";
        }
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }

}
