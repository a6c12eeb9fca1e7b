package com.dorreza.jianzaoshi.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over the caller's own list, so pages added to it show after notifyDataSetChanged.
 * FragmentPagerAdapter keeps a page's fragment under its item id; after the list is refilled with
 * new fragments, changeId moves the ids past every id used so far, so the new ones are shown.
 */
public class MainPageAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private long baseId = 0;
    // Ids handed out so far lie in baseId .. baseId + idSpan - 1.
    private long idSpan = 0;

    public MainPageAdapter(FragmentManager fm, int behavior, ArrayList<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        idSpan = Math.max(idSpan, position + 1);
        return baseId + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Called after the list was cleared and refilled: the pages get ids that no earlier fragment
     * had.
     */
    public void changeId(int n) {
        baseId += idSpan + n;
        idSpan = 0;
    }
}
