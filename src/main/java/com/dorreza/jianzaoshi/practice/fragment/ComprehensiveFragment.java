/*
 * Shows a comprehensive multiple-choice question. A stem header is built in code and attached as
 * the header of a ComprehensiveBottomAdapter over the bean's qu_list. The analysis event and every
 * onResume call notifyDataSetChanged, which rebinds all rows so they re-read the current state.
 */
package com.dorreza.jianzaoshi.practice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.practice.adapter.ComprehensiveBottomAdapter;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.practice.bean.QuItemBean;
import com.dorreza.jianzaoshi.view.QSHeaderView;

import java.util.ArrayList;

public class ComprehensiveFragment extends BaseFragment {
    private ChapterInfoItemBean itemBean;

    public static ComprehensiveFragment newInstance(ChapterInfoItemBean itemBean) {
        ComprehensiveFragment fragment = new ComprehensiveFragment();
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

    private RecyclerView bottomRecyclerView;
    private ComprehensiveBottomAdapter bottomAdapter;


    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {

        // Built in code with no attribute set, because it becomes the adapter's header rather than
        // part of the inflated layout.
        QSHeaderView qsHeaderView = new QSHeaderView(getContext(), null);
        qsHeaderView.setStemData(itemBean.getCase_metatype(), itemBean.getCase_content(), "综合分析选择题");


        bottomRecyclerView = view.findViewById(R.id.bottom_recyclerView);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<QuItemBean> qu_list = itemBean.getQu_list();
        // Unlike CompatibilityFragment, this creates a new adapter on every initView, so row state
        // kept inside an adapter does not survive a view rebuild.
        bottomAdapter = new ComprehensiveBottomAdapter(qu_list, itemBean);
        bottomRecyclerView.setAdapter(bottomAdapter);
        bottomAdapter.setHeaderView(qsHeaderView);

    }

    @Override
    protected void getData(int page, boolean isRefresh) {


        // The event payload is ignored. Each event triggers a full rebind of the list.
        LiveEventBus
                .get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        bottomAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comprehensive;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on bottomAdapter having been created by initView.
        bottomAdapter.notifyDataSetChanged();
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue
                , context.getResources().getDisplayMetrics());
    }

}
