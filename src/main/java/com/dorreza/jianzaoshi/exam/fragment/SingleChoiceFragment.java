/*
 * Shows a single-choice question with the stem as a header and the options as rows. In the two
 * exam modes, a tap replaces the bean's selected answer with the tapped option's number and
 * redraws the list. In the two analysis modes, a footer is attached that shows the user's answer,
 * the correct answer and the analysis, and the user's answer is colored by an exact string match.
 * Unlike the multiple-choice screen, there is no confirm button and no host callback.
 */
package com.dorreza.jianzaoshi.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.exam.adapter.SingleChoiceAdapter;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterOptionBean;
import com.dorreza.jianzaoshi.view.QSHeaderView;

public class SingleChoiceFragment extends BaseFragment implements OnItemClickListener {

    private ChapterInfoItemBean infoItemBean;

    private SingleChoiceAdapter singleChoiceAdapter;

    /**
     * The key's text differs from the one in the multiple-choice fragment, and each class reads
     * only its own.
     */
    private static final String ARG_ITEM_BEAN = "ARG_ITEM_BEAN";

    public static SingleChoiceFragment newInstance(ChapterInfoItemBean infoItemBean) {
        SingleChoiceFragment fragment = new SingleChoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM_BEAN, infoItemBean);
        fragment.setArguments(args);
        return fragment;
    }

    protected int getLayoutId() {
        return R.layout.fragment_comprehensive;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // initView and onItemClick dereference this bean without checking it, so newInstance
            // must be given a non-null bean.
            infoItemBean = (ChapterInfoItemBean) getArguments().getSerializable(ARG_ITEM_BEAN);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        int action_type = infoItemBean.getAction_type();
        RecyclerView recyclerView = view.findViewById(R.id.bottom_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        singleChoiceAdapter = new SingleChoiceAdapter(infoItemBean.getItemList(), infoItemBean);
        //header
        QSHeaderView qsHeaderView = new QSHeaderView(getContext(), null);
        qsHeaderView.setStemData(infoItemBean.getQu_metatype(), infoItemBean.getQu_content(), "单项选择题");
        singleChoiceAdapter.setHeaderView(qsHeaderView);
        //footer
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_analysis, null, false);
        View answer_group = inflate.findViewById(R.id.answer_group);
        TextView my_answer = inflate.findViewById(R.id.my_answer);

        TextView answer_right_key = inflate.findViewById(R.id.right_key);
        answer_right_key.setText(infoItemBean.getAnswer());
        View answer_analysis_group = inflate.findViewById(R.id.answer_analysis_group);
        QSHeaderView answer_analysis = inflate.findViewById(R.id.answer_analysis);
        answer_analysis.setAnalysisData(infoItemBean.getAn_detail_metatype(), infoItemBean.getAn_detail_content());
        //单选
        switch (action_type) {
            case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
            case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                answer_analysis_group.setVisibility(View.VISIBLE);
                answer_group.setVisibility(View.VISIBLE);
                my_answer.setText(infoItemBean.getSelector_answer());
                // The check is an exact equals on the answer. For example, answer "B" with
                // selection "B" shows green, while selection "C" or a null selection shows red.
                // getAnswer must not be null here.
                my_answer.setTextColor(ContextCompat.getColor(getContext(), infoItemBean.getAnswer().equals(infoItemBean.getSelector_answer()) ? R.color.color_00C691 : R.color.color_E73928));
                singleChoiceAdapter.setFooterView(inflate);
                break;
        }

        recyclerView.setAdapter(singleChoiceAdapter);
        singleChoiceAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void getData(int page, boolean isRefresh) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Taps change the answer only in the two exam modes. Analysis modes ignore them.
        switch (infoItemBean.getAction_type()) {
            //单选
            case ExamInfoActivity.EXAM_TYPE_MO_NI:
            case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                ChapterOptionBean bean = singleChoiceAdapter.getData().get(position);
                // Each tap overwrites the single stored answer, with no toggling, so tapping the
                // selected option again keeps it selected.
                infoItemBean.setSelector_answer(bean.getItem_number());
                // Redrawing every row clears the mark on the previously chosen option, since only
                // the bean records the choice.
                singleChoiceAdapter.notifyDataSetChanged();
                break;
        }
    }

}
