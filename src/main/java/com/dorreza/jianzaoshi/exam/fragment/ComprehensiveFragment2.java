/*
 * Shows one comprehensive-analysis question as a single list of its sub-questions, with a stem
 * header above them. The ChapterInfoItemBean passed to newInstance is stored as a Serializable
 * argument and read back in onCreate. initView then uses it to build both the adapter and the
 * header.
 */
package com.dorreza.jianzaoshi.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.exam.adapter.ComprehensiveBottomAdapter2;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.practice.bean.QuItemBean;
import com.dorreza.jianzaoshi.view.QSHeaderView;

import java.util.ArrayList;

public class ComprehensiveFragment2 extends BaseFragment {
    private static final String ARG_ITEM_BEAN = "ARG_ITEM_BEAN";
    private ChapterInfoItemBean infoItemBean;
    private RecyclerView bottomRecyclerView;

    public static ComprehensiveFragment2 newInstance(ChapterInfoItemBean bean) {
        ComprehensiveFragment2 fragment = new ComprehensiveFragment2();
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
        return R.layout.fragment_comprehensive;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        bottomRecyclerView = rootView.findViewById(R.id.bottom_recyclerView);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList<QuItemBean> quItemBeans = infoItemBean.getQu_list();
        ComprehensiveBottomAdapter2 adapter = new ComprehensiveBottomAdapter2(quItemBeans,infoItemBean);
        bottomRecyclerView.setAdapter(adapter);

        QSHeaderView headerView = new QSHeaderView(getContext(), null);
        // The case stem content and its metatype come from the bean; the third argument is a fixed
        // section title.
        headerView.setStemData(infoItemBean.getCase_metatype(), infoItemBean.getCase_content(),"综合分析选择题");
        adapter.setHeaderView(headerView);



    }

    /**
     * Nothing is fetched here; the list is filled entirely from the argument bean.
     */
    @Override
    protected void getData(int page, boolean isReFresh) {

    }

    /**
     * Multiplies dp by the screen density and truncates to an int; for example, 10 dp at density
     * 3.0 gives 30.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }
}
