/*
 * Shows the exam papers of one chapter category split into tabs, with one ExamItemFragment per
 * tab, under a title chosen by the exam type. initView builds the adapter over two empty shared
 * lists, tabLayoutItems and tabFragmentList. getData fetches the tabs through ChapterModel and
 * fills both lists in the same loop, so index i of each list belongs to the same tab, and then
 * notifies the adapter.
 */
package com.dorreza.jianzaoshi.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.exam.adapter.ExamTabListPageAdapter;
import com.dorreza.jianzaoshi.exam.fragment.ExamItemFragment;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.practice.bean.TabLayoutBean;
import com.dorreza.jianzaoshi.practice.model.ChapterModel;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class ExamTabListActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;

    private ArrayList<TabLayoutBean.DataInfoBean> tabLayoutItems;
    private ArrayList<Fragment> tabFragmentList;
    private ExamTabListPageAdapter examTabListPageAdapter;

    public static final String PAPER_ID = "PAPER_ID";
    public static final String CHAPTER_CATEGORY = "CHAPTER_CATEGORY";
    public static final String THREE_CHAPCATE_ID = "THREE_CHAPCATE_ID";
    public static final String MACK_INFO = "MACK_INFO";

    private int pageType;
    private int chapter_category;

    /**
     * The type goes under the literal key "EXAM_TYPE", which initView reads. It is later handed to
     * every fragment.
     */
    public static void actionStart(Context context, int chapter_category, int type) {
        Intent intent = new Intent(context, ExamTabListActivity.class);
        intent.putExtra("EXAM_TYPE", type);
        intent.putExtra(CHAPTER_CATEGORY, chapter_category);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_tab_list;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView titleView = findViewById(R.id.view_title);
        pageType = getIntent().getIntExtra("EXAM_TYPE", -1);
        chapter_category = getIntent().getIntExtra(CHAPTER_CATEGORY, -1);
        // Type 1 gets the first title. Any other value, including the -1 default, gets the second.
        titleView.setText(pageType == 1 ? "模拟考试" : "历年真题");
        tabLayout = findViewById(R.id.tableLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        tabLayoutItems = new ArrayList<>();
        tabFragmentList = new ArrayList<>();
        // The adapter holds the same two lists that getData fills later.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page's fragment reach the
        // resumed state.
        examTabListPageAdapter = new ExamTabListPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabFragmentList, tabLayoutItems);
        viewPager.setAdapter(examTabListPageAdapter);
        // With autoRefresh false, the TabLayout does not rebuild its tabs when the adapter
        // changes, which is why getData adds each tab itself.
        tabLayout.setupWithViewPager(viewPager, false);

        View backView = findViewById(R.id.view_back);
        backView.setOnClickListener(this);
    }


    @Override
    protected void getData(int page, boolean showLoading) {
        ChapterModel.getTabLayoutData(ExamTabListActivity.this, chapter_category, new JsonCallback<TabLayoutBean>(ExamTabListActivity.this, false) {
            @Override
            public void onSuccess(Response<TabLayoutBean> response) {
                // Null data or a null or empty list leaves the screen with no tabs or pages.
                if (response.body().getData() == null) return;
                ArrayList<TabLayoutBean.DataInfoBean> list = response.body().getData().getList();
                if (list == null || list.size() == 0) {
                    return;
                }
                // Items are appended, not replaced, so a second successful response would add
                // every tab and page again after the first set.
                tabLayoutItems.addAll(list);
                for (int i = 0; i < tabLayoutItems.size(); i++) {
                    // Tab i and fragment i are created in the same pass so they stay aligned. Each
                    // fragment gets the exam type, the category and that tab's id.
                    tabLayout.addTab(tabLayout.newTab().setText(tabLayoutItems.get(i).getName()));
                    tabFragmentList.add(ExamItemFragment.newInstance(pageType, chapter_category, tabLayoutItems.get(i).getId()));
                }
                // Once the fragments are in the list, the pager can create its pages.
                examTabListPageAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back) finish();
    }
}
