/*
 * Shows one multiple-choice question from a ChapterInfoItemBean passed in the arguments, above a
 * TypeMoreAdapter list. The stem is the header, and a footer holds a confirm button, the correct
 * answer and the analysis. Option clicks go to setMoreSelect until the confirm button locks the
 * question through the adapter's determine flag. The user's answer is then coloured by the
 * adapter's correctness verdict and reported to ChapterActivity.AddQuestionCount. Collection and
 * error previews arrive already locked with a stored answer, and the analysis follows the static
 * ChapterActivity.is_show_answer_analysis flag, which is read again on resume and on each
 * LIVE_EVENT_KEY_ANALYSIS event.
 */
package com.dorreza.jianzaoshi.practice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorreza.jianzaoshi.practice.adapter.TypeMoreAdapter;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.dorreza.jianzaoshi.view.QSHeaderView;

/**
 * 多项选择
 */

public class TypeMoreFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Unlike the single-choice fragment, the answered state here is the adapter's determine flag,
     * not the size of its select data.
     */
    private TypeMoreAdapter typeMoreAdapter;
    private ChapterInfoItemBean itemBean;
    /**
     * Confirm button in the footer; it stays visible only until the user confirms or a preview
     * mode locks the question.
     */
    private TextView determineButton;

    private View footView, answerAnalysisGroup;
    private TextView myAnswer;
    private ImageView myAnswerImage;

    public static TypeMoreFragment newInstance(ChapterInfoItemBean itemBean) {
        TypeMoreFragment f = new TypeMoreFragment();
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

        // Runs once per fragment instance; a re-created view reuses this adapter with its header,
        // footer and selections.
        if (null == typeMoreAdapter) {
            //设置题干
            typeMoreAdapter = new TypeMoreAdapter(itemBean.getItemList(), itemBean.getAnswer());
            QSHeaderView qsHeaderView = new QSHeaderView(getContext(), null);
            qsHeaderView.setStemData(itemBean.getQu_metatype(), itemBean.getQu_content(), "多项选择题");
            typeMoreAdapter.setHeaderView(qsHeaderView);

            footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_analysis, null, false);

            determineButton = footView.findViewById(R.id.determine_button);
            determineButton.setVisibility(View.VISIBLE);
            determineButton.setOnClickListener(this);

            myAnswer = footView.findViewById(R.id.my_answer);
            myAnswerImage = footView.findViewById(R.id.my_answer_image);

            TextView rightKey = footView.findViewById(R.id.right_key);
            rightKey.setText(itemBean.getAnswer());

            answerAnalysisGroup = footView.findViewById(R.id.answer_analysis_group);
            QSHeaderView answerAnalysis = footView.findViewById(R.id.answer_analysis);
            answerAnalysis.setAnalysisData(itemBean.getAn_detail_metatype(), itemBean.getAn_detail_content());

            int action_type = itemBean.getAction_type();
            // Both preview modes lock the question with setDetermine(true), fill the select data
            // and hide the confirm button. The stored answer is shown in green when the adapter
            // judges it correct and red otherwise.
            switch (action_type) {
                case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW:
                    typeMoreAdapter.setDetermine(true);
                    // The comma-separated answer becomes consecutive keys, e.g. "A,C" gives
                    // {0:"A", 1:"C"}.
                    String[] answerParts = itemBean.getAnswer().split(",");
                    for (int i = 0; i < answerParts.length; i++) {
                        typeMoreAdapter.getSelectData().put(i, answerParts[i]);
                    }
                    answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                    determineButton.setVisibility(View.GONE);
                    myAnswer.setText(typeMoreAdapter.getMyAws());
                    myAnswer.setTextColor(ContextCompat.getColor(getContext(), !typeMoreAdapter.isItCorrect() ? R.color.color_E73928 : R.color.color_00C691));
                    footView.findViewById(R.id.answer_group).setVisibility(View.VISIBLE);

                    break;
                case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW:
                    typeMoreAdapter.setDetermine(true);

                    // An empty user answer leaves the select data empty before getMyAws and
                    // isItCorrect are read.
                    if (!TextUtils.isEmpty(itemBean.getUser_answer())) {
                        String[] userAnswerParts = itemBean.getUser_answer().split(",");
                        for (int i = 0; i < userAnswerParts.length; i++) {
                            typeMoreAdapter.getSelectData().put(i, userAnswerParts[i]);
                        }
                    }
                    answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                    determineButton.setVisibility(View.GONE);
                    myAnswer.setText(typeMoreAdapter.getMyAws());
                    myAnswer.setTextColor(ContextCompat.getColor(getContext(), !typeMoreAdapter.isItCorrect() ? R.color.color_E73928 : R.color.color_00C691));
                    footView.findViewById(R.id.answer_group).setVisibility(View.VISIBLE);
                    break;
            }
            typeMoreAdapter.setFooterView(footView);
        }

        typeRecyclerView.setAdapter(typeMoreAdapter);
        typeMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Once the question is determined, clicks no longer reach setMoreSelect.
            if (typeMoreAdapter.isDetermine()) {
                return;
            }
            typeMoreAdapter.setMoreSelect(position);
        });
    }

    @Override
    protected void getData(int page, boolean isRefreshCache) {
        LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                LogUtils.e("TAG", String.valueOf(s));
                // The payload is only logged; the analysis follows the static flag once the
                // question is determined.
                if (typeMoreAdapter.isDetermine()) {
                    answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.determine_button:
                // Confirming needs at least two selected entries; with fewer, a toast asks for at
                // least two answers and nothing else changes.
                if (typeMoreAdapter.getSelectData().size() < 2) {
                    ToastUtils.show(getContext(), "至少选择两个答案");
                    return;
                }

                // Locks the question before the result is read, so the item click guard and the
                // later isDetermine checks treat it as answered.
                typeMoreAdapter.setDetermine(true);

                determineButton.setVisibility(View.GONE);
                myAnswer.setText(typeMoreAdapter.getMyAws());
                myAnswer.setTextColor(ContextCompat.getColor(getContext(), typeMoreAdapter.isItCorrect() ? R.color.color_00C691 : R.color.color_E73928));
                footView.findViewById(R.id.answer_group).setVisibility(View.VISIBLE);
                // Passes both chapter ids and the adapter's correctness verdict to
                // ChapterActivity.AddQuestionCount.
                ChapterActivity.AddQuestionCount(itemBean.getTwo_chaptercate_id(), itemBean.getChapter_category_id(), typeMoreAdapter.isItCorrect());
                if (typeMoreAdapter.isDetermine()) {
                    answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                }

                // Starts at 1 to skip the header row, so every option row is bound again after the
                // lock.
                typeMoreAdapter.notifyItemRangeChanged(1, typeMoreAdapter.getData().size());
                break;
            // The image ids open the dialog with the question content or the analysis content.
            case R.id.image_content:
                DialogUtils.imagesDialog(getContext(), itemBean.getQu_content(), null);
                break;
            case R.id.image_answer_analysis:
                DialogUtils.imagesDialog(getContext(), itemBean.getAn_detail_content(), null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the static analysis flag again on resume, only for a determined question; this
        // assumes initView has already created typeMoreAdapter.
        if (typeMoreAdapter.isDetermine()) {
            answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
        }
    }
}
