/*
 * Feeds a fixed list of prebuilt fragments to a ViewPager, treating a null list as zero pages.
 */
package com.dorreza.jianzaoshi.practice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TabExamFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;

    public TabExamFragmentAdapter(FragmentManager fm, int behavior, ArrayList<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged makes the pager destroy
        // and rebuild all fragments.
        return POSITION_NONE;
    }
}
