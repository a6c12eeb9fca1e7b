/*
 * Binds each multiple-choice question of a comprehensive set. Each row gets a number label, a stem
 * rendered by QSHeaderView, and a non-scrolling vertical list of options drawn by
 * ComprehensiveItemAdapter2. The ChapterInfoItemBean's action type decides whether taps record a
 * selection into the QuItemBean or whether an analysis footer is attached. The footer shows the
 * chosen answer, the correct answer and the explanation. Because the option adapter is rebuilt on
 * every bind, the selection is kept only in the QuItemBean.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterOptionBean;
import com.dorreza.jianzaoshi.practice.bean.QuItemBean;
import com.dorreza.jianzaoshi.view.QSHeaderView;

import java.util.ArrayList;
import java.util.List;

public class ComprehensiveBottomAdapter2 extends BaseQuickAdapter<QuItemBean, BaseViewHolder> {

    /**
     * Shared by all rows; only its action type is read here, both at bind time and again when an
     * option is tapped.
     */
    private ChapterInfoItemBean infoItemBean;
    public ComprehensiveBottomAdapter2(List<QuItemBean> data, ChapterInfoItemBean infoItemBean) {
        super(R.layout.item_comprehensive_bottom, data);
        this.infoItemBean = infoItemBean;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuItemBean item) {
        // Numbered from the item's index in this adapter's data; index 4 gives "5. ".
        helper.setText(R.id.type_number, initNum(item));
        QSHeaderView qsHeaderView = helper.getView(R.id.qsHeaderView);
        qsHeaderView.setAnalysisData(item.getQu_metatype(), item.getQu_content());
        ArrayList<ChapterOptionBean> itemList = item.getItemList();
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Scrolling is disabled in both directions so drags are handled by the outer list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A fresh option adapter per bind, reading selection and answer from the same QuItemBean
        // the click handler below updates.
        ComprehensiveItemAdapter2 itemAdapter2 = new ComprehensiveItemAdapter2(itemList, item, infoItemBean.getAction_type());
        switch (infoItemBean.getAction_type()){
            case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
            case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                // The analysis footer is built only in the two analysis modes, and its answer and
                // explanation groups are made visible explicitly.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_analysis, null, false);
                View answer_group = inflate.findViewById(R.id.answer_group);
                TextView my_answer = inflate.findViewById(R.id.my_answer);
                TextView right_key = inflate.findViewById(R.id.right_key);
                right_key.setText(item.getAnswer());

                View answer_analysis_group = inflate.findViewById(R.id.answer_analysis_group);
                QSHeaderView answer_analysis = inflate.findViewById(R.id.answer_analysis);
                answer_analysis.setAnalysisData(item.getAn_detail_metatype(), item.getAn_detail_content());

                my_answer.setText(item.getSelector_answer());
                // The chosen answer is coloured green when it equals the correct answer and red
                // otherwise. Because equals is called on the correct answer, an empty selection
                // shows in red.
                my_answer.setTextColor(ContextCompat.getColor(getContext(), item.getAnswer().equals(item.getSelector_answer())? R.color.color_00C691:R.color.color_E73928));
                answer_group.setVisibility(View.VISIBLE);
                answer_analysis_group.setVisibility(View.VISIBLE);
                itemAdapter2.setFooterView(inflate);
                break;
        }
        recyclerView.setAdapter(itemAdapter2);
        itemAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Read at tap time, so answer mode versus analysis mode follows the current value
                // in infoItemBean.
                int action_type = infoItemBean.getAction_type();
                switch (action_type){
                    case ExamInfoActivity.EXAM_TYPE_MO_NI:
                    case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                        // In answer modes the tapped option's item number becomes the selection,
                        // and the full refresh redraws both the old and the new choice.
                        ChapterOptionBean itemBean = itemAdapter2.getData().get(position);
                        item.setSelector_answer(itemBean.getItem_number());
                        itemAdapter2.notifyDataSetChanged();
                        break;
                }

            }
        });
    }

    private String initNum(QuItemBean item){
        int position = getItemPosition(item);
        int item_position = position+1;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(item_position);
        stringBuffer.append(".");
        stringBuffer.append(" ");
        return stringBuffer.toString();
    }
}
