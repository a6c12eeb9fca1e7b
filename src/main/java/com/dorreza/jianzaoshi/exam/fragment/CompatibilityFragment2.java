/*
 * Shows one compatibility-type question as two stacked lists: an upper content list built from the
 * bean's item list with an inflated header, and a lower list, hosted in a bottom sheet, built from
 * qu_list with an optional analysis footer. The ChapterInfoItemBean comes in as a Serializable
 * argument from newInstance, is read in onCreate and drives both adapters. initView builds both
 * lists before it sizes them, because the layout listener and the bottom sheet callback resize the
 * two RecyclerView fields. Heights are set once after the first layout and then switched as the
 * sheet expands or collapses.
 */
package com.dorreza.jianzaoshi.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.exam.adapter.CompatibilityBottomAdapter2;
import com.dorreza.jianzaoshi.practice.adapter.CompatibilityContentAdapter;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.view.QSHeaderView;

public class CompatibilityFragment2 extends BaseFragment {
    private static final String ARG_ITEM_BEAN = "ARG_ITEM_BEAN";
    private ChapterInfoItemBean infoItemBean;
    private RecyclerView contentRecyclerView;
    private RecyclerView bottomRecyclerView;

    /**
     * Storing the bean in the arguments lets it survive fragment recreation, because the framework
     * restores the arguments.
     */
    public static CompatibilityFragment2 newInstance(ChapterInfoItemBean bean) {
        CompatibilityFragment2 fragment = new CompatibilityFragment2();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM_BEAN,bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            infoItemBean = (ChapterInfoItemBean) getArguments().getSerializable(ARG_ITEM_BEAN);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_compatibility;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        initContentRecyclerView(rootView);
        initBottomRecyclerView(rootView);
        initLayoutParams(rootView);
    }

    private void initLayoutParams(View rootView) {
        View base_group = rootView.findViewById(R.id.base_group);
        View bottomGroup = rootView.findViewById(R.id.bottom_group);
        // Heights depend on base_group's measured size, which is only known after a layout pass;
        // this listener runs after that pass.
        base_group.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = base_group.getHeight();


                ViewGroup.LayoutParams bottomLayoutParams = bottomRecyclerView.getLayoutParams();
                // Divides before multiplying, so the bottom list gets 4/5 of the height with the
                // fifth rounded down first; for example, 1003 px gives 200 * 4 = 800.
                bottomLayoutParams.height = height / 5 * 4;
                bottomRecyclerView.setLayoutParams(bottomLayoutParams);

                ViewGroup.LayoutParams contentLayoutParams = contentRecyclerView.getLayoutParams();
                // The content list fills the base group minus 150 dp; for example, 1000 px at
                // density 2.0 gives 1000 - 300 = 700.
                contentLayoutParams.height = height - CompatibilityFragment2.dp2px(getActivity(),150);
                contentRecyclerView.setLayoutParams(contentLayoutParams);

                // The listener removes itself after one run, because the setLayoutParams calls
                // above cause another layout pass that would otherwise call it again each time.
                base_group.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
        // BottomSheetBehavior.from throws unless bottom_group is a CoordinatorLayout child that
        // carries a BottomSheetBehavior.
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomGroup);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.e("TAG", "onStateChanged: " + newState);

                int height = base_group.getHeight();

                // 获取 contentRecyclerView 的布局参数
                ViewGroup.LayoutParams params = contentRecyclerView.getLayoutParams();

                // When the sheet expands, the content list shrinks to 1/5 of the base height. When
                // it collapses, the list gets back the same height as after the first layout.
                // Dragging, settling and other states leave it unchanged.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        params.height = height / 5;
                        contentRecyclerView.setLayoutParams(params);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        params.height = height - CompatibilityFragment2.dp2px(getActivity(), 150);
                        contentRecyclerView.setLayoutParams(params);
                        break;
                    default:
                        break;
                }
            }



            // Left empty, so heights change only once the sheet settles in a final state.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    private void initContentRecyclerView(View rootView) {
        contentRecyclerView = rootView.findViewById(R.id.recyclerView);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CompatibilityContentAdapter contentAdapter = new CompatibilityContentAdapter(infoItemBean.getItemList());
        // Inflated without a parent, so the root layout params from the XML are not applied.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_compatibility_header, null,false);
        contentAdapter.setHeaderView(headerView);
        contentRecyclerView.setAdapter(contentAdapter);
    }

    private void initBottomRecyclerView(View rootView) {
        bottomRecyclerView = rootView.findViewById(R.id.bottom_recyclerView);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CompatibilityBottomAdapter2 bottomAdapter = new CompatibilityBottomAdapter2(infoItemBean.getQu_list(), infoItemBean);
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_analysis, null,false);
        View analysisGroup = footView.findViewById(R.id.answer_analysis_group);
        QSHeaderView answer_analysis = footView.findViewById(R.id.answer_analysis);
        answer_analysis.setAnalysisData(infoItemBean.getAn_detail_metatype(), infoItemBean.getAn_detail_content());
        // The footer is attached only in the full-analysis and error-analysis modes; in other
        // action types it is inflated and filled but never shown.
        if (infoItemBean.getAction_type() == ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS || infoItemBean.getAction_type() ==ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS ) {
            analysisGroup.setVisibility(View.VISIBLE);
            bottomAdapter.setFooterView(footView);
        }
        bottomRecyclerView.setAdapter(bottomAdapter);
    }

    /**
     * No request is made here; all content comes from the argument bean.
     */
    @Override
    protected void getData(int page, boolean isReFresh) {

    }

    /**
     * Multiplies dp by the screen density and truncates toward zero; for example, 150 dp at
     * density 2.75 gives 412.5, which is returned as 412.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }
}
