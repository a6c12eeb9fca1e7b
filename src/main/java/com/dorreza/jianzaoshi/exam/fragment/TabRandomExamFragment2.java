/*
 * Shows a horizontal strip of chapter-category tabs above a swipeable pager, with one child exam
 * page per tab. getData fetches the categories for the stored subject, then rebuilds the tab list
 * and the page list together so both hold the same categories in the same order. Tapping a tab
 * moves the pager, and a page change highlights and scrolls to the matching tab, so the two stay
 * in step in both directions. A login event of type 6 empties both lists and fetches again.
 */
package com.dorreza.jianzaoshi.exam.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.exam.adapter.ExamContentTabAdapter;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.practice.adapter.TabExamFragmentAdapter;
import com.dorreza.jianzaoshi.practice.bean.TabLayoutBean;
import com.dorreza.jianzaoshi.practice.model.ChapterModel;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.view.ContentViewPager;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TabRandomExamFragment2 extends BaseFragment implements OnItemClickListener, ViewPager.OnPageChangeListener {

    private RecyclerView tabRecyclerView;
    /**
     * Kept the same length and order as fragments, so index i in either list means the same
     * category; onItemClick and onPageSelected both rely on this.
     */
    private List<TabLayoutBean.DataInfoBean> tabList;
    private ExamContentTabAdapter examTabAdapter;
    private ContentViewPager viewPager;
    private TabExamFragmentAdapter pageAdapter;
    private ArrayList<Fragment> fragments;

    public static TabRandomExamFragment2 newInstance(int type) {
        TabRandomExamFragment2 fragment = new TabRandomExamFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_exam;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        tabList = new ArrayList<>();
        tabRecyclerView = rootView.findViewById(R.id.item_tab_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(linearLayoutManager);

        examTabAdapter = new ExamContentTabAdapter(tabList, 0);
        tabRecyclerView.setAdapter(examTabAdapter);

        viewPager = rootView.findViewById(R.id.item_viewPager);
        //定义ViewPager数据的Fragment集
        fragments = new ArrayList<Fragment>();
        //创建ViewPaper页面适配器
        pageAdapter = new TabExamFragmentAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        //为ViewPaper设置适配器
        viewPager.setAdapter(pageAdapter);

        examTabAdapter.setOnItemClickListener(this);
        viewPager.addOnPageChangeListener(this);

        // The observer is bound to this fragment's lifecycle, so it stops receiving events once
        // the fragment is destroyed.
        LiveEventBus.get(LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                // 事件类型 6：重新加载数据
                if (loginEvent.getmType() == 6) {
                    // Both adapters are told about the clear before the request goes out, so old
                    // tabs and pages vanish at once; if the reply has no list they stay empty.
                    tabList.clear();
                    examTabAdapter.notifyDataSetChanged();
                    fragments.clear();
                    pageAdapter.notifyDataSetChanged();
                    getData(0, false);
                }
            }
        });
    }

    @Override
    protected void getData(int page, boolean isMore) {
        // The loading dialog is off. Null data or a null or empty list from the server leaves the
        // current tabs and pages as they were.
        ChapterModel.getTabLayoutData(getContext(), MMKVUtils.getSubjectData().getSubject_id(), new JsonCallback<TabLayoutBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<TabLayoutBean> response) {
                if (response.body().getData() == null) return;
                ArrayList<TabLayoutBean.DataInfoBean> result = response.body().getData().getList();
                if (result != null && result.size() != 0) {
                    if (tabList.size() > 0) {
                        tabList.clear();
                    }
                    tabList.addAll(result);
                    examTabAdapter.notifyDataSetChanged();
                    if (fragments.size() > 0) {
                        fragments.clear();
                    }
                    // One child page per tab is built from the subject id and that tab's id, so
                    // three categories give three pages at indexes 0, 1 and 2.
                    for (int i = 0; i < result.size(); i++) {
                        fragments.add(TabRandomExamFragment.newInstance(MMKVUtils.getSubjectData().getSubject_id(), tabList.get(i).getId()));
                    }
                    pageAdapter.notifyDataSetChanged();
                    // Returns to the first page so the pager starts at the first of the new tabs.
                    viewPager.setCurrentItem(0);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tab position is used directly as the page index, which holds because both lists were
        // filled in the same order.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //导航指示器
        examTabAdapter.setItem_selector(position);
        // Scrolls the strip so the newly highlighted tab is on screen, even when it sat past the
        // visible edge.
        tabRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
