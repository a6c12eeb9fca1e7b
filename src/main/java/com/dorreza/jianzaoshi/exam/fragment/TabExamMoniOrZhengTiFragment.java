/*
 * Shows a horizontal tab strip above a pager, with one ExamItemFragment page per tab, built from
 * the tab list that the server returns for the current subject. The tab list and the fragment list
 * are handed to their adapters by reference and only mutated in place, so each change to them is
 * followed by a notify call on the matching adapter. Tab clicks move the pager and page changes
 * move the tab highlight, which keeps the two in step. A login event of type 6 clears both lists
 * and fetches them again.
 */
package com.dorreza.jianzaoshi.exam.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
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

/**
 * 模拟考试，历年真题
 */
public class TabExamMoniOrZhengTiFragment extends BaseFragment implements OnItemClickListener, ViewPager.OnPageChangeListener {

    private static final String ARG_PAGE_TYPE = "page_type";

    /**
     * This list is shared with examTabAdapter and never replaced, only cleared and refilled, so
     * the adapter always sees its current content.
     */
    private List<TabLayoutBean.DataInfoBean> tabList;
    private ExamContentTabAdapter examTabAdapter;
    /**
     * Holds one page per tab at the same index, so a tab's position is also its pager position. It
     * is shared with pageAdapter by reference.
     */
    private ArrayList<Fragment> fragments;
    private TabExamFragmentAdapter pageAdapter;
    private ContentViewPager viewPager;
    private RecyclerView tabRecyclerView;
    /**
     * Forwarded unchanged to every ExamItemFragment that getData creates.
     */
    private int page_type;

    public static TabExamMoniOrZhengTiFragment newInstance(int index, int page_type) {
        TabExamMoniOrZhengTiFragment fragment = new TabExamMoniOrZhengTiFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_TYPE, page_type);
        fragment.setArguments(args);
        return fragment;
    }

    protected int getLayoutId() {
        return R.layout.fragment_tab_exam;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            page_type = getArguments().getInt(ARG_PAGE_TYPE);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        tabList = new ArrayList<>();
        tabRecyclerView = view.findViewById(R.id.item_tab_recyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        examTabAdapter = new ExamContentTabAdapter(tabList, 0);
        tabRecyclerView.setAdapter(examTabAdapter);
        viewPager = view.findViewById(R.id.item_viewPager);
        fragments = new ArrayList<>();
        // With this behavior, only the page on screen is moved to the resumed state. The other
        // pages are held at started.
        pageAdapter = new TabExamFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(pageAdapter);
        examTabAdapter.setOnItemClickListener(this);
        viewPager.addOnPageChangeListener(this);
        //监听登录消息
        LiveEventBus.get(LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                // Only type 6 rebuilds the tabs, and other event types are ignored here.
                if (loginEvent.getmType() == 6) {
                    // Both lists are emptied before the refetch, so the strip and pager stay empty
                    // while the request is pending. They also stay empty if the reply hits one of
                    // the early returns.
                    tabList.clear();
                    examTabAdapter.notifyDataSetChanged();
                    fragments.clear();
                    pageAdapter.notifyDataSetChanged();
                    // getData does not use its page argument, so the 0 here has no effect.
                    getData(0, false);
                }
            }
        });
    }


    @Override
    protected void getData(int page, boolean isRefresh) {
        ChapterModel.getTabLayoutData(getContext(), MMKVUtils.getSubjectData().getSubject_id(), new JsonCallback<TabLayoutBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<TabLayoutBean> response) {
                // Missing data or an empty or missing list returns early and keeps whatever tabs
                // were already shown.
                if (response.body().getData() == null) return;
                ArrayList<TabLayoutBean.DataInfoBean> list = response.body().getData().getList();
                if (list == null || list.size() == 0) return;
                // The new tabs replace the old ones rather than being appended to them.
                if (tabList.size() > 0) tabList.clear();
                tabList.addAll(list);
                examTabAdapter.notifyDataSetChanged();
                if (fragments.size() > 0) fragments.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Each page is tied to its tab through the tab's id. The subject id is read
                    // fresh from MMKVUtils for every page.
                    fragments.add(ExamItemFragment.newInstance(page_type, MMKVUtils.getSubjectData().getSubject_id(), list.get(i).getId()));
                }
                // The pager adapter must be notified after the fragment list is rebuilt, otherwise
                // it keeps reporting the old page count.
                pageAdapter.notifyDataSetChanged();
                // Returns to the first tab after every rebuild, including reloads triggered by
                // login.
                viewPager.setCurrentItem(0);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The lists are parallel, so the tapped tab index maps directly to a pager page. The
        // highlight then follows through onPageSelected.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Highlights the tab for the new page and scrolls the strip to it, so a swiped page never
        // leaves its tab off screen.
        examTabAdapter.setItem_selector(position);
        tabRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
