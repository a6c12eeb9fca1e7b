/*
 * Feeds a ViewPager with prebuilt fragments and takes each page title from the tab bean at the
 * same index.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorreza.jianzaoshi.practice.bean.TabLayoutBean;

import java.util.ArrayList;

public class ExamTabListPageAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;
    private ArrayList<TabLayoutBean.DataInfoBean> tabs;

    public ExamTabListPageAdapter(FragmentManager fm, int behavior, ArrayList<Fragment> list, ArrayList<TabLayoutBean.DataInfoBean> tabs) {
        super(fm, behavior);
        this.list = list;
        this.tabs = tabs;
    }


    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, and a null list gives zero pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabs must hold at least as many entries as list, or this lookup goes out of range.
        return tabs.get(position).getName();
    }

}
