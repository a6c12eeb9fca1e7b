/*
 * Empty placeholder page: it inflates fragment_default through BaseFragment and leaves view setup
 * and data loading as no-ops, so it shows only what that layout declares.
 */
package com.dorreza.jianzaoshi.questionbank.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;

/**
 * 空的页面
 */
public class DefaultFragment extends BaseFragment {

    /**
     * Takes no arguments, so unlike the question pages there is no Bundle to set.
     */
    public static DefaultFragment newInstance() {
        return new DefaultFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {

    }

    @Override
    protected void getData(int page, boolean isShow) {

    }
}
