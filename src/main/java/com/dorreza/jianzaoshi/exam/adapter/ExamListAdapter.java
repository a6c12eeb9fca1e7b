/*
 * Binds each MockItemBean to an item_mock_list row, showing the tag, the title, a count line, an
 * average-score line and the action-button label. initTextColor builds the count and score lines
 * as small HTML strings, and Html.fromHtml renders them so the value stands out in the accent
 * colour between grey label runs.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.practice.bean.MockBean;

import java.util.List;

public class ExamListAdapter extends BaseQuickAdapter<MockBean.MockItemBean, BaseViewHolder> {

    private int type;
    public ExamListAdapter(int type, @Nullable List<MockBean.MockItemBean> data) {
        super(R.layout.item_mock_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MockBean.MockItemBean item) {
        helper.setText(R.id.tag_name, item.getTag_name());
        helper.setText(R.id.item_mock_title, item.getPapers_title());
        // The count line passes a trailing unit run, while the score line passes null, so the
        // score line gets only the label run and the value run.
        helper.setText(R.id.count, Html.fromHtml(initTextColor("已做：",String.valueOf(item.getCount()),"次")));
        helper.setText(R.id.avg_score, Html.fromHtml(initTextColor("平均得分：",String.valueOf(item.getAvg_score()),null)));
        // An is_finish of 1 picks the first label, and any other value, 0 included, picks the
        // second.
        helper.setText(R.id.item_mock_button, item.getIs_finish() == 1 ? "开始做题" : "继续做题");
    }

    /**
     * Returns up to three font-tagged runs: initStr in grey, then the second argument (the value
     * shown, not a colour) in the accent colour, then afterStr in grey, but only when afterStr is
     * neither null nor empty. For example, a null afterStr yields just two runs.
     */
    public String initTextColor(String initStr, String color, String afterStr) {
        //灰色
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("<font color=\"#8894A5\">");
        strBuffer.append(initStr);
        strBuffer.append("</font>");
        //颜色
        strBuffer.append("<font color=\"#5468FF\">");
        strBuffer.append(color);
        strBuffer.append("</font>");
        //灰色
        if (!TextUtils.isEmpty(afterStr)){
            strBuffer.append("<font color=\"#8894A5\">");
            strBuffer.append(afterStr);
            strBuffer.append("</font>");
        }
        return strBuffer.toString();
    }
}
