/*
 * Fragment skeleton: onCreateView inflates getLayoutId without attaching it to the container,
 * passes the root view to initView, then calls getData(1, false) before returning it, so views
 * exist when loading starts.
 */
package com.dorreza.jianzaoshi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment  {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutId(), container, false);
        initView(savedInstanceState, inflate);
        getData(1,false);
        return inflate;
    }

    protected abstract int getLayoutId();


    protected abstract void initView(Bundle savedInstanceState, View inflate);


    protected abstract void getData(int pageCount, boolean isLoadMore);

}
