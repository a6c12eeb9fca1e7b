/*
 * Shows a score table by question type, in which any item with an id of -1 is drawn as the column
 * header row.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.exam.bean.QtypeItemBean;

import java.util.List;

public class ExamCorrectionAdapter extends BaseQuickAdapter<QtypeItemBean, BaseViewHolder> {
    public ExamCorrectionAdapter(List<QtypeItemBean> data) {
        super(R.layout.item_exam_correction, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QtypeItemBean item) {
        // An id of -1 makes the row print fixed column titles instead of data, wherever that bean
        // sits in the list.
        if (item.getId() == -1){
            helper.setText(R.id.item_type, "题型");
            helper.setText(R.id.item_true_num, "答对");
            helper.setText(R.id.item_total_num, "总题量");
        }else {
            helper.setText(R.id.item_type, item.getName());
            // Counts get a 题 suffix; 7 becomes "7题".
            helper.setText(R.id.item_true_num, item.getTrue_num()+"题");
            helper.setText(R.id.item_total_num, item.getTotal_num()+"题");
        }
    }
}
