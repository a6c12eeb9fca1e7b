/*
 * Binds each question of a comprehensive set into a row that holds the question header, a nested
 * list of options and a footer with the correct answer and its analysis. Each bind builds a new
 * ComprehensiveItemAdapter that shares its selection with the question bean. In preview modes the
 * selection is preset; otherwise the first tap on an option sets it and reports the result to
 * ChapterActivity. When the option adapter binds the selected row it calls back here, and that
 * callback colours and reveals the footer's answer and, depending on a flag in ChapterActivity,
 * the analysis.
 */
package com.dorreza.jianzaoshi.practice.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterOptionBean;
import com.dorreza.jianzaoshi.practice.bean.QuItemBean;
import com.dorreza.jianzaoshi.view.QSHeaderView;

import java.util.ArrayList;
import java.util.List;

public class ComprehensiveBottomAdapter extends BaseQuickAdapter<QuItemBean, BaseViewHolder> {

    /**
     * Supplies the action type that decides the preview behaviour, and the two chapter ids
     * reported with each answer.
     */
    private ChapterInfoItemBean chapterInfoItemBean;


    public ComprehensiveBottomAdapter(List<QuItemBean> data, ChapterInfoItemBean chapterInfoItemBean) {
        super(R.layout.item_comprehensive_bottom, data);
        this.chapterInfoItemBean = chapterInfoItemBean;
    }


    @Override
    protected void convert(BaseViewHolder helper, QuItemBean item) {
        helper.setText(R.id.type_number, initNum(item));

        QSHeaderView qSHeaderView = helper.getView(R.id.qsHeaderView);
        qSHeaderView.setAnalysisData(item.getQu_metatype(), item.getQu_content());


        ArrayList<ChapterOptionBean> itemList = item.getItemList();
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // Both scroll directions are disabled, so the inner options list never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);

        // A fresh option adapter is built on every bind and seeded with the correct answer and any
        // selection the question already holds, so a rebound row keeps its earlier choice.
        ComprehensiveItemAdapter itemAdapter = new ComprehensiveItemAdapter(itemList, item.getAnswer(), item.getSelector_answer());

        // The footer holds the answer row and the analysis block; they are made visible only by
        // the onValue callback below.
        View foot_view_analysis = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_analysis, null, false);
        itemAdapter.setFooterView(foot_view_analysis);

        View answer_group = foot_view_analysis.findViewById(R.id.answer_group);
        TextView my_answer = foot_view_analysis.findViewById(R.id.my_answer);
        ImageView my_answer_image = foot_view_analysis.findViewById(R.id.my_answer_image);

        TextView bt_answer = foot_view_analysis.findViewById(R.id.right_key);
        bt_answer.setText(item.getAnswer());

        View answer_analysis_group = foot_view_analysis.findViewById(R.id.answer_analysis_group);

        QSHeaderView answer_analysis = foot_view_analysis.findViewById(R.id.answer_analysis);
        answer_analysis.setAnalysisData(item.getAn_detail_metatype(), item.getAn_detail_content());

        // Preview modes preselect an answer before the adapter is attached. Error preview replays
        // the user's stored answer and collect preview shows the correct one. Other action types
        // keep the stored selection, which may be empty and so still allows answering.
        switch (chapterInfoItemBean.getAction_type()) {
            case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW:
                item.setSelector_answer(item.getUser_answer());
                itemAdapter.setSelect_ans(item.getUser_answer());
                break;
            case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW:
                item.setSelector_answer(item.getAnswer());
                itemAdapter.setSelect_ans(item.getAnswer());
                break;
        }


        recyclerView.setAdapter(itemAdapter);


        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Only the first pick counts: once any selection exists, further taps are ignored,
                // and this also blocks taps in both preview modes.
                if (!TextUtils.isEmpty(itemAdapter.getSelect_ans())) {
                    return;
                }
                // Both the question bean and the option adapter store the option's label, so the
                // choice survives a rebind of this row.
                item.setSelector_answer(itemAdapter.initNum(position));
                itemAdapter.setSelect_ans(itemAdapter.initNum(position));
                itemAdapter.notifyDataSetChanged();

                // Reports to ChapterActivity with both chapter ids; correctness is a plain string
                // comparison of the chosen label with the answer.
                ChapterActivity.AddQuestionCount(chapterInfoItemBean.getTwo_chaptercate_id(),chapterInfoItemBean.getChapter_category_id(),item.getSelector_answer().equals(item.getAnswer()));

            }
        });

        itemAdapter.setI_comprehensiveItemAdapter(new ComprehensiveItemAdapter.I_ComprehensiveItemAdapter() {
            @Override
            public void onValue(String key, boolean isRight) {

                // Runs when the selected option row binds: the label turns green if right or red
                // if wrong, and the analysis block appears only while
                // ChapterActivity.is_show_answer_analysis is set.
                my_answer.setText(key);
                my_answer.setTextColor(ContextCompat.getColor(getContext(), isRight ? R.color.color_00C691 : R.color.color_E73928));
                answer_group.setVisibility(View.VISIBLE);
                answer_analysis_group.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Index of the item in the data plus one, followed by ". ", so the item at index 2 shows "3.
     * ".
     */
    private String initNum(QuItemBean item) {
        return new StringBuffer()
                .append(getItemPosition(item) + 1)
                .append(". ")
                .toString();

    }


}
