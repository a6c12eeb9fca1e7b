/*
 * Renders one row per question type, showing its name and a count line whose label depends on the
 * type given to the constructor. The count line is built as HTML with coloured font spans and
 * converted with Html.fromHtml.
 */
package com.dorreza.jianzaoshi.practice.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.practice.bean.CollectDataBean;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectDataBean.CollectItemBean, BaseViewHolder> {

    private int type;

    public CollectAdapter(@Nullable List<CollectDataBean.CollectItemBean> data, int type) {
        super(R.layout.item_my_collect, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CollectDataBean.CollectItemBean item) {
        holder.setText(R.id.collect_type, item.getName());
        // Type 1 and type 2 use different label prefixes. Any other value skips the setText, so a
        // recycled row would keep its old count text.
        switch (type) {
            case 1://收藏
                holder.setText(R.id.collect_number, Html.fromHtml(initTextColor("已收藏题目：", String.valueOf(item.getNum()), "道")));
                break;
            case 2://错题
                holder.setText(R.id.collect_number, Html.fromHtml(initTextColor("已记录错题：", String.valueOf(item.getNum()), "道")));
                break;
        }
    }

    /**
     * Wraps the first and third parts in grey and the middle part in the accent colour, and leaves
     * out an empty or null third part. For ("A", "5", "B") the result is <font
     * color="#999999">A</font><font color="#5468FF">5</font><font color="#999999">B</font>.
     */
    public String initTextColor(String content1, String content2, String content3) {
        StringBuffer sb = new StringBuffer();
        sb.append("<font color=\"#999999\">");
        sb.append(content1);
        sb.append("</font>");
        sb.append("<font color=\"#5468FF\">");
        sb.append(content2);
        sb.append("</font>");
        if (!TextUtils.isEmpty(content3)) {
            sb.append("<font color=\"#999999\">");
            sb.append(content3);
            sb.append("</font>");
        }
        return sb.toString();
    }

}
