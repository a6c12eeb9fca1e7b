/*
 * Builds the answer sheet: one row per AnswerSheetBean, each with a bracketed title and a
 * non-scrolling five-column grid of question cells from ExamAnswerSheetItemAdapter. Tapping a cell
 * reports the item position stored on that cell's bean, not its index within the grid. The report
 * goes through I_ExamAnswerSheetAdapter, so the host can move to that question.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.exam.bean.AnswerBean;
import com.dorreza.jianzaoshi.exam.bean.AnswerSheetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡
 */
public class ExamAnswerSheetAdapter extends BaseQuickAdapter<AnswerSheetBean, BaseViewHolder> {

    /**
     * Optional callback; when it is null, cell taps do nothing.
     */
    private I_ExamAnswerSheetAdapter iExamAnswerSheetAdapter;

    public ExamAnswerSheetAdapter(List<AnswerSheetBean> data, I_ExamAnswerSheetAdapter iExamAnswerSheetAdapter) {
        super(R.layout.item_exam_answer_sheet, data);
        this.iExamAnswerSheetAdapter = iExamAnswerSheetAdapter;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnswerSheetBean item) {
        //标题
        helper.setText(R.id.item_exam_title,initTitle(item));
        //内容Item
        ArrayList<AnswerBean> itemList = item.getItems();
        RecyclerView recyclerView = helper.getView(R.id.item_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),5){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A fresh grid adapter is created per bind, and the listener below captures this instance,
        // so it looks up cells in this row's own list.
        ExamAnswerSheetItemAdapter itemAdapter = new ExamAnswerSheetItemAdapter(itemList);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //拿到选择的Item当中具体的position
                AnswerBean answerBean = itemAdapter.getData().get(position);
                // Each row's grid restarts its indices at 0, so the stored item position is what
                // identifies the question across sections.
                int item_position = answerBean.getItem_position();
                //回调
                if (iExamAnswerSheetAdapter != null){
                    iExamAnswerSheetAdapter.onItemClick(item_position);
                }
            }
        });
    }


    /**
     * 初始化标题
     */
    private String initTitle(AnswerSheetBean answerSheetBean){
        // Wraps the title in full-width brackets; a title T becomes 【T】.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("【");
        stringBuffer.append(answerSheetBean.getItem_title());
        stringBuffer.append("】");
        return stringBuffer.toString();
    }

    /**
     * 跳转到另外一个Item
     */
    public interface I_ExamAnswerSheetAdapter{
        /**
         * Receives the bean's stored item position, not a grid index.
         */
        void onItemClick(int position);
    }
}
