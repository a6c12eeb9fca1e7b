/*
 * Shows a comprehensive analysis question from a ChapterInfoItemBean passed in through the
 * fragment arguments. initView fills three QSHeaderViews with the case stem, the problem and the
 * detail explanation. It then decides whether the explanation group is visible from the bean's
 * action type. getData subscribes to the "LIVE_EVENT_KEY_ANALYSIS" event so the explanation group
 * can be toggled again at runtime.
 */
package com.dorreza.jianzaoshi.practice.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.view.QSHeaderView;

public class AnalysisFragment extends BaseFragment {
    private ChapterInfoItemBean itemBean;

    /**
     * The bean goes into the arguments Bundle as a Serializable, so it can be read back in
     * onCreate after the fragment is recreated.
     */
    public static AnalysisFragment newInstance(ChapterInfoItemBean itemBean) {
        AnalysisFragment fragment = new AnalysisFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemBean", itemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, itemBean stays null, and initView dereferences it straight away.
        // Instances are expected to come from newInstance.
        if (getArguments() != null) {
            itemBean = (ChapterInfoItemBean) getArguments().getSerializable("itemBean");
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        //题干
        QSHeaderView qsHeaderView = view.findViewById(R.id.qsHeaderView);
        qsHeaderView.setStemData(itemBean.getCase_metatype(), itemBean.getCase_content(), "综合分析题");

        //题
        QSHeaderView qsHeaderView2 = view.findViewById(R.id.qsHeaderView2);
        qsHeaderView2.setAnalysisData(itemBean.getProblem(), itemBean.getProblem_content());

        //解析
        analysis_group = view.findViewById(R.id.analysis_group);
        QSHeaderView qsHeaderView3 = view.findViewById(R.id.qsHeaderView3);
        qsHeaderView3.setAnalysisData(itemBean.getAn_detail_metatype(), itemBean.getAn_detail_content());


        // Practice and review modes follow the static ChapterActivity.is_show_answer_analysis
        // flag. Mock and real exam modes hide the explanation. The analysis modes always show it.
        // An action type that matches no case leaves the group at its layout-defined visibility.
        switch (itemBean.getAction_type()) {
            case ChapterActivity.ACTION_TYPE_DEFAULT:
            case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW:
            case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivity.ACTION_TYPE_RANDOM:
            case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW:
            case ChapterActivity.ACTION_TYPE_ERROR_AGAIN:
                analysis_group.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                break;
            case ExamInfoActivity.EXAM_TYPE_MO_NI:
                analysis_group.setVisibility(View.GONE);
                break;
            case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                analysis_group.setVisibility(View.GONE);
                break;
            case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
            case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                analysis_group.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Assigned in initView and read later by the event callback, so it keeps the view from the
     * most recent initView.
     */
    private View analysis_group;

    /**
     * The observer is bound to this fragment's lifecycle. Its Boolean payload is ignored, and only
     * the static flag is read again. The callback does not check the action type, so after an
     * event the flag decides visibility in every mode, including the exam modes that initView hid.
     */
    @Override
    protected void getData(int page, boolean isRefresh) {
        LiveEventBus
                .get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        analysis_group.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis_fragmment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
