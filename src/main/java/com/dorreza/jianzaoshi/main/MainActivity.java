/*
 * Hosts the app's four main tabs: a view pager of home, exam, information and mine fragments,
 * paired with a bottom grid of matching buttons. Bottom clicks move the pager, and the pager's
 * page-selected callback moves the bottom highlight, so both stay in step whichever side starts
 * the change. `getData` shows a dialog to users who are not logged in. It also listens for
 * `LoginEvent` type 1 to show new users a second dialog. Back presses either return to the first
 * tab or need two presses within two seconds to exit.
 */
package com.dorreza.jianzaoshi.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.main.adapter.MainBottomAdapter;
import com.dorreza.jianzaoshi.main.adapter.MainPageAdapter;
import com.dorreza.jianzaoshi.main.bean.MainBottomBean;
import com.dorreza.jianzaoshi.main.fragment.ExamPageFragment;
import com.dorreza.jianzaoshi.main.fragment.HomePageFragment;
import com.dorreza.jianzaoshi.main.fragment.InformationFragment;
import com.dorreza.jianzaoshi.main.fragment.MinePageFragment;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.dorreza.jianzaoshi.view.NoScrollViewPager;

import java.util.ArrayList;

public class MainActivity
        extends BaseActivity
        implements OnItemClickListener, ViewPager.OnPageChangeListener {

    private NoScrollViewPager mainViewPager;
    private RecyclerView mainBottomRecyclerView;
    private MainBottomAdapter bottomAdapter;
    private ArrayList<Fragment> pageList;
    /**
     * Time of the last back press that showed the exit hint. It is 0 until then, so the first
     * press always shows the hint.
     */
    private long lastClickBackTime;

    /**
     * Starts the main screen and finishes the caller, so `mContext` must be an `Activity`.
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mainViewPager = findViewById(R.id.main_ViewPager);
        mainBottomRecyclerView = findViewById(R.id.main_Bottom_RecyclerView);

        pageList = new ArrayList<>();
        pageList.add(new HomePageFragment());
        pageList.add(new ExamPageFragment());
        pageList.add(new InformationFragment());
        pageList.add(new MinePageFragment());
        // An offscreen limit equal to the tab count (4) keeps every fragment loaded while
        // switching. `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT` resumes only the visible one.
        mainViewPager.setOffscreenPageLimit(pageList.size());
        MainPageAdapter pageAdapter = new MainPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pageList);
        mainViewPager.setAdapter(pageAdapter);

        // One grid column per page puts all four buttons in a single row. The button list below
        // must follow `pageList`'s order, because a clicked position is used directly as a page
        // index.
        GridLayoutManager btLayoutManager = new GridLayoutManager(this, pageList.size());
        mainBottomRecyclerView.setLayoutManager(btLayoutManager);

        ArrayList<MainBottomBean> list = new ArrayList<>();
        list.add(new MainBottomBean(getResources().getString(R.string.bottom_tab_home_page),
                R.mipmap.icon_bottom_tab_home_page,
                R.mipmap.icon_bottom_tab_home_page_un,
                R.color.color_3E7EFF,
                R.color.color_999999));
        list.add(new MainBottomBean(getResources().getString(R.string.bottom_tab_tiku),
                R.mipmap.icon_bottom_tab_tiku,
                R.mipmap.icon_bottom_tab_tiku_un,
                R.color.color_3E7EFF,
                R.color.color_999999));
        list.add(new MainBottomBean(getResources().getString(R.string.bottom_tab_zixun),
                R.mipmap.icon_bottom_tab_zixun,
                R.mipmap.icon_bottom_tab_zixun_un,
                R.color.color_3E7EFF,
                R.color.color_999999));
        list.add(new MainBottomBean(getResources().getString(R.string.bottom_tab_mine),
                R.mipmap.icon_bottom_tab_mine,
                R.mipmap.icon_bottom_tab_mine_un,
                R.color.color_3E7EFF,
                R.color.color_999999));
        bottomAdapter = new MainBottomAdapter(list);
        mainBottomRecyclerView.setAdapter(bottomAdapter);

        mainViewPager.addOnPageChangeListener(this);
        bottomAdapter.setOnItemClickListener(this);
        mainViewPager.setCurrentItem(0);
    }

    @Override
    protected void getData(int currentIndex, boolean isRefresh) {
        // The observer is bound to this activity's lifecycle, so LiveEventBus stops delivering
        // once it is destroyed.
        if (!MMKVUtils.isLogin()) {
            DialogUtils.readPaperDialog(this);
        }

        LiveEventBus.get(LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                if (loginEvent.getmType() == 1) {
                    // Relies on `LoginModel` having saved the login data before posting; `is_new`
                    // equal to 1 triggers the second dialog.
                    if (MMKVUtils.getLoginData().getIs_new() == 1)
                        DialogUtils.readPaperDialog2(MainActivity.this);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only moves the pager; the bottom highlight follows through `onPageSelected`.
        mainViewPager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        // If `getIsSelector()` returns 1, back only switches to the first tab instead of counting
        // toward exit.
        if (bottomAdapter.getIsSelector() == 1) {
            mainViewPager.setCurrentItem(0);
        } else {
            // Example: presses at 10000 ms and 11500 ms exit, since the 1500 ms gap is not over
            // 2000. Presses at 10000 and 12500 only show the hint again and restart the window.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickBackTime > 2000) {
                lastClickBackTime = currentTime;
                ToastUtils.show(this, "再按一次,退出应用!");
            } else {
                finish();
            }
        }
    }

    public void scrollTo(int index, int cIndex) {
        // Accepts `index` from 0 through `getChildCount()` inclusive. A `cIndex` of -1 means no
        // inner scroll; any other value is passed to the exam tab, which the cast assumes stays at
        // `pageList` index 1.
        if (index >= 0 && index <= mainViewPager.getChildCount()) {
            mainViewPager.setCurrentItem(index);
            if (cIndex != -1) {
                ExamPageFragment fragment = (ExamPageFragment) pageList.get(1);
                fragment.scrollTo(cIndex);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bottom highlight on the shown page, whether the change came from a tab click,
        // a back press or `scrollTo`.
        bottomAdapter.setSelector(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
