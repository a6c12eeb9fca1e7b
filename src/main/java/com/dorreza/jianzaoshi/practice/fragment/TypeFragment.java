/*
 * Shows one single-choice question from a ChapterInfoItemBean passed in the arguments. The stem is
 * a TypeAdapter header, and a footer holds the user's answer, the correct answer and the analysis.
 * The first option click is stored in the adapter and reported to
 * ChapterActivity.AddQuestionCount, and the adapter, which holds this fragment as its
 * I_TypeAdapter, fills the footer through onValue. Collection and error previews arrive with an
 * answer already stored, which blocks clicks. The analysis group follows the static
 * ChapterActivity.is_show_answer_analysis flag, which is read again on resume and on each
 * LIVE_EVENT_KEY_ANALYSIS event.
 */
package com.dorreza.jianzaoshi.practice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.practice.adapter.TypeAdapter;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.dorreza.jianzaoshi.view.QSHeaderView;

/**
 * 单项选择
 */
public class TypeFragment extends BaseFragment implements View.OnClickListener, TypeAdapter.I_TypeAdapter {

    /**
     * Built once in initView and kept when the view is re-created; any entry in its select data
     * marks the question as answered, which blocks further clicks and allows the analysis to be
     * shown.
     */
    private TypeAdapter typeAdapter;
    private ChapterInfoItemBean itemBean;
    /**
     * Footer views inflated together with the adapter; answerAnalysisGroup is shown or hidden from
     * the static ChapterActivity.is_show_answer_analysis flag in several places.
     */
    private View footView, answerAnalysisGroup;
    private TextView myAnswer;
    private ImageView myAnswerImage;

    public TypeFragment() {
    }

    /**
     * Stores the bean under the key "itemBean" that onCreate reads back; initView dereferences
     * itemBean, so a fragment created without these arguments fails there.
     */
    public static TypeFragment newInstance(ChapterInfoItemBean itemBean) {
        TypeFragment f = new TypeFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemBean", itemBean);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            itemBean = (ChapterInfoItemBean) getArguments().getSerializable("itemBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View mRootView) {

        RecyclerView typeRecyclerView = mRootView.findViewById(R.id.type_recyclerView);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The null check builds the header, footer and preview state only for the first view;
        // later views reuse the same adapter and footer.
        if (null == typeAdapter) {
            typeAdapter = new TypeAdapter(itemBean.getItemList(), itemBean.getAnswer(), this);
            QSHeaderView qsHeaderView = new QSHeaderView(getContext(), null);
            qsHeaderView.setStemData(itemBean.getQu_metatype(), itemBean.getQu_content(), "单项选择题");
            typeAdapter.setHeaderView(qsHeaderView);


            footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_analysis, null, false);
            myAnswer = footView.findViewById(R.id.my_answer);
            myAnswerImage = footView.findViewById(R.id.my_answer_image);

            TextView rightKey = footView.findViewById(R.id.right_key);
            rightKey.setText(itemBean.getAnswer());

            answerAnalysisGroup = footView.findViewById(R.id.answer_analysis_group);
            QSHeaderView answerAnalysis = footView.findViewById(R.id.answer_analysis);
            answerAnalysis.setAnalysisData(itemBean.getAn_detail_metatype(), itemBean.getAn_detail_content());

            int action_type = itemBean.getAction_type();
            // Both preview modes put an answer under key 1: the correct answer for collection
            // previews, the user's own answer for error previews. The click guard below then
            // treats the question as already answered, while other action types leave the data
            // empty.
            switch (action_type) {
                case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW:
                    typeAdapter.getSelectData().put(1, itemBean.getAnswer());
                    answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                    break;
                case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW:
                    typeAdapter.getSelectData().put(1, itemBean.getUser_answer());
                    answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                    break;
            }
            typeAdapter.setFooterView(footView);
        }

        typeRecyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the first click counts; once any selection exists, later clicks return early.
            if (typeAdapter.getSelectData().size() > 0) {
                return;
            }
            typeAdapter.setSelect(position);

            // The click counts as correct when the option's item number equals the answer string,
            // e.g. clicking "B" against answer "B" records a right answer.
            ChapterActivity.AddQuestionCount(itemBean.getTwo_chaptercate_id(), itemBean.getChapter_category_id(), typeAdapter.getItem(position).getItem_number().equals(itemBean.getAnswer()));
        });

    }

    @Override
    protected void getData(int page, boolean isRefreshCache) {
        // Bound to this fragment's lifecycle; the Boolean payload is only logged, and visibility
        // comes from the static flag, applied only after the question is answered.
        LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                LogUtils.e("TAG", String.valueOf(s));
                if (typeAdapter.getSelectData().size() > 0) {
                    answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the flag again in case it changed while the fragment was paused; this assumes
        // initView has already created typeAdapter.
        if (typeAdapter.getSelectData().size() > 0) {
            answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the image dialog with the question content or the analysis content, depending on the
     * clicked view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_content:
                DialogUtils.imagesDialog(getContext(), itemBean.getQu_content(), null);
                break;
            case R.id.image_answer_analysis:
                DialogUtils.imagesDialog(getContext(), itemBean.getAn_detail_content(), null);
                break;
        }
    }

    @Override
    public void onValue(String value, boolean isTrue) {
        myAnswer.setText(value);
        myAnswer.setTextColor(ContextCompat.getColor(getContext(), isTrue ? R.color.color_00C691 : R.color.color_E73928));
        footView.findViewById(R.id.answer_group).setVisibility(View.VISIBLE);
        answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
    }
}
