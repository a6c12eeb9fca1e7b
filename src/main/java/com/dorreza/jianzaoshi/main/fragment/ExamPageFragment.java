/*
 * Builds the exam screen: a row of four text tabs and a pager holding four child fragments for the
 * subject read from MMKVUtils during setup. Two listeners keep tabs and pager in step: tapping a
 * tab moves the pager, and a page change moves the tab highlight in ExamTabAdapter. A LoginEvent
 * of type 6 only refreshes the subject title, and nothing in this class rebuilds the pages, so
 * they keep the subject id they were created with. scrollTo lets outside code switch pages.
 */
package com.dorreza.jianzaoshi.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.exam.adapter.ExamTabAdapter;
import com.dorreza.jianzaoshi.exam.fragment.TabExamMoniOrZhengTiFragment;
import com.dorreza.jianzaoshi.exam.fragment.TabModuleExamFragment;
import com.dorreza.jianzaoshi.exam.fragment.TabRandomExamFragment2;
import com.dorreza.jianzaoshi.login.SubjectActivity;
import com.dorreza.jianzaoshi.login.bean.SubjectBean;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.main.adapter.MainPageAdapter;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.view.ContentViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExamPageFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener, ViewPager.OnPageChangeListener {


    private ContentViewPager viewPager;
    private ExamTabAdapter examTabAdapter;
    private TextView viewTitle;

    public ExamPageFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View mContentView) {

        viewTitle = mContentView.findViewById(R.id.show_subject);
        viewTitle.setOnClickListener(this);
        SubjectBean subjectBean = MMKVUtils.getSubjectData();
        if (subjectBean != null) {
            viewTitle.setText(subjectBean.getSubject_title());
        }
        // Labels are chapter practice, random practice, past exam papers and mock exam. Their
        // order must match the fragments list below, because a tab's position is used directly as
        // the pager index.
        List<String> strings = new ArrayList<>();
        strings.add("章节练习");
        strings.add("随机练习");
        strings.add("历年真题");
        strings.add("模拟考试");

        RecyclerView recyclerView = mContentView.findViewById(R.id.tab_recyclerView);
        // One grid column per label, so all four tabs sit in a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), strings.size());
        recyclerView.setLayoutManager(layoutManager);

        // The second argument is 0, the same page the pager starts on. onPageSelected later moves
        // the highlight through setItem_selector.
        examTabAdapter = new ExamTabAdapter(strings, 0);
        recyclerView.setAdapter(examTabAdapter);

        viewPager = mContentView.findViewById(R.id.viewPager);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // This order fixes the page index of each tab: 0 chapter, 1 random, 2 past papers (built
        // with 2), 3 mock exam (built with 1).
        fragments.add(TabModuleExamFragment.newInstance(subjectBean.getSubject_id()));
        fragments.add(TabRandomExamFragment2.newInstance(subjectBean.getSubject_id()));
        fragments.add(TabExamMoniOrZhengTiFragment.newInstance(subjectBean.getSubject_id(), 2));
        fragments.add(TabExamMoniOrZhengTiFragment.newInstance(subjectBean.getSubject_id(), 1));
        // The limit equals the page count (4), so every page stays alive once created.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the visible one.
        viewPager.setOffscreenPageLimit(fragments.size());
        MainPageAdapter mainPageAdapter = new MainPageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(mainPageAdapter);


        examTabAdapter.setOnItemClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void getData(int tag, boolean more) {
        // The observer is bound to this fragment's lifecycle, so events arrive only while it is
        // active, and the observer is removed when the fragment is destroyed.
        LiveEventBus.get(LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent event) {

                switch (event.getmType()) {
                    // subject changed
                    case 6:

                        // The subject is re-read from storage rather than taken from the event. A
                        // null result leaves the old title showing.
                        SubjectBean subjectBean = MMKVUtils.getSubjectData();
                        if (subjectBean != null) {
                            viewTitle.setText(subjectBean.getSubject_title());
                        }

                        break;
                }

            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.show_subject:
                SubjectActivity.actionStart(getContext(), SubjectActivity.ACTION_TYPE_MAIN_ACTIVITY);
                break;
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tapped tab's position becomes the page index, which relies on labels and fragments
        // sharing the same order.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight on the page shown, whether the page changed by swipe, tab tap or
        // scrollTo.
        examTabAdapter.setItem_selector(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Positions follow the page order above, from 0 for chapter practice to 3 for mock exam.
     */
    public void scrollTo(int position) {
        viewPager.setCurrentItem(position);
    }
}
