/*
 * Common activity skeleton. onCreate sets the layout, styles the system bars, then calls initView
 * and finally getData(1, false), so subclasses can rely on their views existing when getData first
 * runs. Every resume also refreshes user data.
 */
package com.dorreza.jianzaoshi.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.main.Model.MainModel;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initActionBarLayout();
        initView(savedInstanceState);
        getData(1, false);
    }

    private void initActionBarLayout() {
        // initActionBarColor is used as a color resource id; returning 0 selects the transparent
        // default instead.
        ImmersionBar.with(this)
                .statusBarColor(initActionBarColor() == 0 ? R.color.color_00000000 : initActionBarColor())
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_FFFAFA)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainModel.getUserData(BaseActivity.this);
    }

    /**
     * On API levels above N the font scale is pinned to 1, so the system font size setting does
     * not change the app's layout; older levels use the context as given.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //修改系统字体大小不影响APP显示
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration config = newBase.getResources().getConfiguration();
            config.fontScale = 1f;
            super.attachBaseContext(newBase.createConfigurationContext(config));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    protected abstract int initActionBarColor();

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void getData(int pageCount, boolean isLoadMore);


}
