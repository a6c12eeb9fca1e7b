/*
 * Shows a matching-style question. A top RecyclerView lists the shared options under an inflated
 * header, and a bottom-sheet RecyclerView lists the sub-questions with an AnalysisShow footer.
 * After the first layout pass, the two lists get heights derived from the container. The bottom
 * sheet's expanded and collapsed states then shrink or restore the top list. checkAll decides
 * whether the explanation footer appears. It runs from onResume, from the analysis event, and from
 * the bottom adapter's click callback through onComItemClick.
 */
package com.dorreza.jianzaoshi.practice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.practice.adapter.CompatibilityBottomAdapter;
import com.dorreza.jianzaoshi.practice.adapter.CompatibilityContentAdapter;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.view.AnalysisShow;

public class CompatibilityFragment extends BaseFragment implements CompatibilityBottomAdapter.I_CompatibilityBottomAdapter {

    private ChapterInfoItemBean itemBean;

    public static CompatibilityFragment newInstance(ChapterInfoItemBean itemBean) {
        CompatibilityFragment fragment = new CompatibilityFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemBean", itemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            itemBean = (ChapterInfoItemBean) getArguments().getSerializable("itemBean");
        }
    }

    private RecyclerView contentRecyclerView;
    private CompatibilityContentAdapter contentAdapter;

    private RecyclerView bottomRecyclerView;
    private CompatibilityBottomAdapter bottomAdapter;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {


        View base_group = view.findViewById(R.id.base_group);
        View bottom_group = view.findViewById(R.id.bottom_group);

        // Both RecyclerView fields must be assigned before the layout listener runs, because the
        // listener reads them.
        initContentRecyclerView(view);
        initBottomRecyclerView(view);

        // Real heights are known only after layout, so sizing waits for a global layout pass. For
        // a container 1000 px high at density 2.0, the bottom list gets (1000 / 5) * 4 = 800 px
        // and the top list gets 1000 - 300 = 700 px. Integer division drops the remainder first,
        // so a height of 1003 also gives 800.
        base_group.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //初始化
                int height = base_group.getHeight();
                ViewGroup.LayoutParams bottomLayoutParams = bottomRecyclerView.getLayoutParams();
                bottomLayoutParams.height = (height / 5) * 4;
                bottomRecyclerView.setLayoutParams(bottomLayoutParams);
                ViewGroup.LayoutParams contentLayoutParams = contentRecyclerView.getLayoutParams();
                contentLayoutParams.height = height - dp2px(getActivity(), 150);
                contentRecyclerView.setLayoutParams(contentLayoutParams);
                // Removing the listener makes the initial sizing run once. Later resizing is left
                // to the bottom-sheet callback.
                base_group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottom_group);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                Log.e("TAG", "onStateChanged: " + newState);
                // The container height is read again at each state change rather than cached from
                // the first layout.
                int height = base_group.getHeight();
                ViewGroup.LayoutParams layoutParams = contentRecyclerView.getLayoutParams();
                // Only the expanded and collapsed states change the top list. Dragging, settling
                // and any other state leave its height as it is.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // Expanding the sheet shrinks the top list to a fifth of the container,
                        // for example 200 px for a 1000 px container.
                        layoutParams.height = height / 5;
                        contentRecyclerView.setLayoutParams(layoutParams);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        layoutParams.height = height - dp2px(getActivity(), 150);
                        contentRecyclerView.setLayoutParams(layoutParams);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });


        Log.e("TAG", "View 状态" + behavior.getState());
    }


    /**
     * The adapter and its footer are created only once per fragment instance. If the view is
     * rebuilt while the fragment survives, the same adapter is reattached with its selections and
     * footer state intact.
     */
    private void initBottomRecyclerView(View view) {
        bottomRecyclerView = view.findViewById(R.id.bottom_recyclerView);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (bottomAdapter == null) {
            bottomAdapter = new CompatibilityBottomAdapter(itemBean.getQu_list(),itemBean);

            // The footer starts hidden. checkAll is the only code here that shows it.
            analysisShow = new AnalysisShow(getContext(),null,itemBean);
            analysisShow.setVisibility(View.GONE);
            bottomAdapter.setFooterView(analysisShow);
            // Registering this fragment means each click in the bottom list reaches
            // onComItemClick, which runs checkAll again.
            bottomAdapter.setI_compatibilityBottomAdapter(this);
        }
        bottomRecyclerView.setAdapter(bottomAdapter);
    }


    private void initContentRecyclerView(View view) {

        contentRecyclerView = view.findViewById(R.id.recyclerView);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The content adapter is reused on a view rebuild in the same way as the bottom adapter.
        if (contentAdapter == null) {
            contentAdapter = new CompatibilityContentAdapter(itemBean.getItemList());
            // The header is inflated with no parent, so the layout_ attributes on its root element
            // are not applied.
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_compatibility_header, null, false);
            contentAdapter.setHeaderView(headerView);
        }
        contentRecyclerView.setAdapter(contentAdapter);
    }

    /**
     * The event payload is ignored. Each event simply runs checkAll again against the current
     * static flag.
     */
    @Override
    protected void getData(int page, boolean isRefresh) {
        LiveEventBus
                .get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        checkAll();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_compatibility;
    }

    /**
     * Converts density-independent pixels to pixels with the display's metrics, truncating the
     * result. For example, 150 dp at density 2.0 gives 300.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue
                , context.getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // checkAll dereferences bottomAdapter and analysisShow, which initBottomRecyclerView
        // creates.
        checkAll();
    }

    private AnalysisShow analysisShow;

    /**
     * In the preview modes the footer follows the flag straight away. In the other modes the two
     * sizes are compared. With 5 rows and 3 recorded selections, nothing changes. At 5 and 5, the
     * flag is applied. While the counts differ, the footer keeps whatever visibility it already
     * has.
     */
    private void checkAll() {

                switch (itemBean.getAction_type()) {
            case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW:
            case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW:
                analysisShow.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                break;
            default:
                // other types show the analysis only once every item has been answered
                if (bottomAdapter.getAddSelect().size() == bottomAdapter.getData().size()) {
                    analysisShow.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                }
                break;
        }

    }

    /**
     * Called by CompatibilityBottomAdapter through the interface registered in
     * initBottomRecyclerView.
     */
    @Override
    public void onComItemClick() {
        checkAll();
    }
}
