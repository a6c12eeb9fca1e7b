/*
 * Shows one multiple-choice question as a list, with the stem in a header view, the options as
 * rows, and a footer that holds a confirm button, the correct answer and the analysis. In the two
 * exam modes, tapping an option toggles its number in the question bean's hash map and rebuilds
 * the comma-separated selected answer from the sorted keys. In the two analysis modes, the footer
 * shows the user's answer colored by correctness and hides the confirm button. The confirm button
 * calls back to the host through the interface given to newInstance. That interface is kept only
 * in a field and not in the arguments bundle, so a fragment built by the no-argument constructor
 * has no listener, and onClick tolerates this with its null check.
 */
package com.dorreza.jianzaoshi.exam.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.exam.adapter.MultipleChoiceAdapter;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterOptionBean;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.dorreza.jianzaoshi.view.QSHeaderView;

import java.util.Arrays;
import java.util.HashMap;

public class MultipleChoiceFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    private ChapterInfoItemBean infoItemBean;
    private MultipleChoiceAdapter multipleChoiceAdapter;
    private static final String ARG_ITEM_BEAN = "ARG_ITEMBEAN";

    /**
     * Set only by the one-argument constructor and read only by onClick.
     */
    private I_MultipleChoiceFragment iMultipleChoiceFragment;

    /**
     * The bean travels in the arguments as a Serializable, which onCreate reads back. The listener
     * goes straight into the constructor.
     */
    public static MultipleChoiceFragment newInstance(ChapterInfoItemBean infoItemBean, I_MultipleChoiceFragment iMultipleChoiceFragment) {
        MultipleChoiceFragment fragment = new MultipleChoiceFragment(iMultipleChoiceFragment);
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM_BEAN, infoItemBean);
        fragment.setArguments(args);
        return fragment;
    }

    protected int getLayoutId() {
        return R.layout.fragment_comprehensive;
    }

    public MultipleChoiceFragment() {
    }

    public MultipleChoiceFragment(I_MultipleChoiceFragment iMultipleChoiceFragment) {
        this.iMultipleChoiceFragment = iMultipleChoiceFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // initView and onItemClick use this bean without a null check, so the arguments must
            // carry it.
            infoItemBean = (ChapterInfoItemBean) getArguments().getSerializable(ARG_ITEM_BEAN);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        RecyclerView recyclerView = view.findViewById(R.id.bottom_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        multipleChoiceAdapter = new MultipleChoiceAdapter(infoItemBean.getItemList(), infoItemBean);
        //header
        QSHeaderView qsHeaderView = new QSHeaderView(getContext(), null);
        qsHeaderView.setStemData(infoItemBean.getQu_metatype(), infoItemBean.getQu_content(), "多项选择题");
        multipleChoiceAdapter.setHeaderView(qsHeaderView);
        //footer
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_analysis, null, false);
        // The confirm button is visible by default. Only the analysis branch below hides it again.
        TextView bt = footView.findViewById(R.id.determine_button);
        bt.setVisibility(View.VISIBLE);
        bt.setOnClickListener(this);
        View answer_group = footView.findViewById(R.id.answer_group);
        TextView my_answer = footView.findViewById(R.id.my_answer);
        TextView answer_right_key = footView.findViewById(R.id.right_key);
        answer_right_key.setText(infoItemBean.getAnswer());
        View answer_analysis_group = footView.findViewById(R.id.answer_analysis_group);
        QSHeaderView answer_analysis = footView.findViewById(R.id.answer_analysis);
        answer_analysis.setAnalysisData(infoItemBean.getAn_detail_metatype(), infoItemBean.getAn_detail_content());
        // Only the two analysis action types change the footer. Every other type keeps the confirm
        // button and leaves the answer groups as the layout defines them.
        switch (infoItemBean.getAction_type()) {
            case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
            case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                my_answer.setText(infoItemBean.getSelector_answer());
                // A null or empty selection counts as unanswered and is shown in the error color.
                if (TextUtils.isEmpty(infoItemBean.getSelector_answer())) {
                    my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E73928));
                } else {
                    //所选答案包含在正确答案中则为正确，否则错误
                    boolean contained = Arrays.asList(infoItemBean.getAnswer().split(",")).containsAll(Arrays.asList(infoItemBean.getSelector_answer().split(",")));
                    my_answer.setTextColor(ContextCompat.getColor(getContext(), contained ? R.color.color_00C691 : R.color.color_E73928));
                }
                bt.setVisibility(View.GONE);
                answer_analysis_group.setVisibility(View.VISIBLE);
                answer_group.setVisibility(View.VISIBLE);
                break;
        }
        multipleChoiceAdapter.setFooterView(footView);
        recyclerView.setAdapter(multipleChoiceAdapter);
        multipleChoiceAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void getData(int page, boolean isRefresh) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //确定按钮
            case R.id.determine_button:
                // Moving on is left to the host, and nothing happens when no listener was
                // supplied.
                if (iMultipleChoiceFragment != null) iMultipleChoiceFragment.nextPosition();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Selections change only in the two exam modes, so taps in analysis mode have no effect.
        switch (infoItemBean.getAction_type()) {
            //多选
            case ExamInfoActivity.EXAM_TYPE_MO_NI:
            case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                initAction(position);
                break;
        }
    }

    /**
     * Uses the bean's hash map as a set keyed and valued by item number, so a second tap on the
     * same option removes it. The map lives on the bean, which keeps the selection for as long as
     * that bean instance is kept.
     */
    private void initAction(int position) {
        ChapterOptionBean bean = multipleChoiceAdapter.getItem(position);
        HashMap<String, String> hashMap = infoItemBean.getHashMap();
        if (hashMap.containsKey(bean.getItem_number())) {
            hashMap.remove(bean.getItem_number());
        } else {
            hashMap.put(bean.getItem_number(), bean.getItem_number());
        }
        Object[] key = hashMap.keySet().toArray();
        // Sorting fixes the order no matter which order the options were tapped in or how the
        // HashMap iterates its keys.
        Arrays.sort(key);
        if (key.length != 0) {
            // Gson writes the sorted keys as a JSON array such as ["A","C"]. The regex then strips
            // the quotes, braces and brackets, leaving "A,C", which is the same comma form that
            // the analysis branch splits.
            String s = new Gson().toJson(key).replaceAll("[\"\\{\\}\\[\\]]", "");
            infoItemBean.setSelector_answer(s);
        } else {
            // Clearing the last option stores an empty string, which the analysis view treats as
            // unanswered.
            infoItemBean.setSelector_answer("");
        }
        LogUtils.e("TAG", infoItemBean.getSelector_answer());
        // A full refresh is needed because the adapter draws each row's selected state from the
        // bean's shared state, not from the tapped row alone.
        multipleChoiceAdapter.notifyDataSetChanged();
    }

    public interface I_MultipleChoiceFragment {
        void nextPosition();

    }
}
