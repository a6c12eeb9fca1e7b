/*
 * Binds each matching-style question in a list. Each row gets a number label, a stem shown as text
 * or as a rounded image, and a nested five-column grid of option labels drawn by
 * CompatibilityItemAdapter2. The shared ChapterInfoItemBean supplies the option count and the
 * action type. The action type decides whether taps record an answer and whether an answer footer
 * is attached. The chosen answer is written back into the QuItemBean, so it survives rebinding
 * even though the grid adapter is rebuilt on every bind.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.practice.bean.CompatibilityItemBean;
import com.dorreza.jianzaoshi.practice.bean.QuItemBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.dorreza.jianzaoshi.utils.StringUtils;
import com.dorreza.jianzaoshi.view.AnswerShowView;

import java.util.ArrayList;
import java.util.List;

public class CompatibilityBottomAdapter2 extends BaseQuickAdapter<QuItemBean, BaseViewHolder> {

    /**
     * Shared by every row; its option count sizes each option grid and its action type selects
     * answer mode or analysis mode.
     */
    private ChapterInfoItemBean infoItemBean;

    public CompatibilityBottomAdapter2(List<QuItemBean> data, ChapterInfoItemBean infoItemBean) {
        super(R.layout.item_compatibility_bottom, data);
        this.infoItemBean = infoItemBean;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuItemBean item) {
        // The number comes from the item's place in this adapter's data, so the question at index
        // 2 is labelled "3. ".
        helper.setText(R.id.type_num, initNum(item));
        initTiGan(helper, item);
        initQuRecyclerView(helper, item);
    }

    private void initQuRecyclerView(@NonNull BaseViewHolder helper, QuItemBean quItemBean) {
        RecyclerView recyclerView = helper.getView(R.id.item_recyclerView);
        // With five columns, seven options lay out as a row of five and a row of two. Both scroll
        // directions are disabled so drags go to the outer list rather than the inner grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Option beans are built only the first time a question is bound and are stored back on
        // it, so later binds reuse the same list. An option count of zero leaves the grid empty.
        if (quItemBean.getItemBeans() == null){
            ArrayList<CompatibilityItemBean> compatibilityItemBeans = new ArrayList<>();
            for (int i=0; i < infoItemBean.getOption_num(); i++){
                CompatibilityItemBean itemBean = new CompatibilityItemBean(StringUtils.initNum(i),quItemBean.getAnswer(), false);
                compatibilityItemBeans.add(itemBean);
            }
            quItemBean.setItemBeans(compatibilityItemBeans);
        }
        // A new item adapter is created on every bind. It reads the selection straight from
        // quItemBean, so nothing is lost when a recycled row is rebound.
        CompatibilityItemAdapter2 itemAdapter2 = new CompatibilityItemAdapter2(quItemBean.getItemBeans(), quItemBean, infoItemBean.getAction_type());
        switch (infoItemBean.getAction_type()){
            case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
            case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                // Only the two analysis modes get a footer, fed the chosen answer, the correct
                // answer and whether they are equal. equals is called on the correct answer, so an
                // empty selection counts as not equal.
                AnswerShowView answerShowView = new AnswerShowView(getContext(),null,quItemBean.getSelector_answer(),quItemBean.getAnswer(), quItemBean.getAnswer().equals(quItemBean.getSelector_answer()));
                itemAdapter2.setFooterView(answerShowView);
                break;
        }
        recyclerView.setAdapter(itemAdapter2);
        itemAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The action type is read at tap time rather than captured at bind time, so a
                // change to infoItemBean applies without rebinding.
                int action_type = infoItemBean.getAction_type();
                switch (action_type){
                    case ExamInfoActivity.EXAM_TYPE_MO_NI:
                    case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                        // In the two answering modes a tap stores the tapped option's label as the
                        // selection. Any other action type ignores taps, so the analysis display
                        // stays fixed.
                        CompatibilityItemBean itemBean = itemAdapter2.getData().get(position);
                        quItemBean.setSelector_answer(itemBean.getType_number());
                        // The whole grid is redrawn so the previously chosen label drops its
                        // highlight as the new one gains it.
                        itemAdapter2.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 设置题干
     */
    private void initTiGan(@NonNull BaseViewHolder helper, QuItemBean quItemBean){
        TextView item_qu_content = helper.getView(R.id.item_qu_content);
        ImageView type_image = helper.getView(R.id.type_image);
        int qu_metatype = quItemBean.getQu_metatype();
        // A metatype of 3 means the content string is handed to GlideUtils as an image source, and
        // tapping the image opens it in a dialog. Any other value shows the content as text.
        if (qu_metatype == 3){
            // Both views' visibility is set in each branch because a recycled row may arrive with
            // the other branch's settings.
            item_qu_content.setVisibility(View.GONE);
            type_image.setVisibility(View.VISIBLE);
            GlideUtils.initRoundedImage(getContext(),quItemBean.getQu_content(),type_image,10);
            type_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.imagesDialog(getContext(), quItemBean.getQu_content(), null);
                }
            });
        }else {
            item_qu_content.setVisibility(View.VISIBLE);
            type_image.setVisibility(View.GONE);
            item_qu_content.setText(quItemBean.getQu_content());
        }
    }

    /**
     * Builds "n. ", where n is the item's index in the data plus one; for example, index 0 gives
     * "1. ".
     */
    private String initNum(QuItemBean quItemBean){
        int position = getItemPosition(quItemBean);
        int item_position = position+1;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(item_position);
        stringBuffer.append(".");
        stringBuffer.append(" ");
        return stringBuffer.toString();
    }
}
