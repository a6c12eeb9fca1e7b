/*
 * Placeholder fragment that inflates fragment_default and takes no arguments, builds no views and
 * loads no data.
 */
package com.dorreza.jianzaoshi.practice.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;

public class DefaultFragment extends BaseFragment {


    /**
     * Takes no arguments, so nothing has to be restored in onCreate.
     */
    public static DefaultFragment newInstance() {
        return new DefaultFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {

    }

    @Override
    protected void getData(int page, boolean isRefresh) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default;
    }



}
