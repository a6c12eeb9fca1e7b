/*
 * Shows one chapter's questions as swipeable pages. getData fetches the chapter's question list,
 * builds one page fragment per question by its type, and appends the pages to the list the pager
 * adapter shares. Each page change goes through the pager callback into refreshUI, which updates
 * the previous and next buttons, the progress bar and the counter. On the third and fifth pages, a
 * logged-out user is asked to log in. The analysis button flips a static flag and posts it on
 * LiveEventBus, and a login event closes any open login dialog.
 */
package com.dorreza.jianzaoshi.questionbank;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.login.LoginActivity;
import com.dorreza.jianzaoshi.questionbank.adapter.ChapterFragmentAdapter;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterInfoBean;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.questionbank.fragment.DefaultFragment;
import com.dorreza.jianzaoshi.questionbank.fragment.TypeFragment;
import com.dorreza.jianzaoshi.questionbank.fragment.TypeMoreFragment;
import com.dorreza.jianzaoshi.questionbank.model.ChapterModel;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ChapterActivity extends BaseActivity implements View.OnClickListener {

    private TextView actionUp, actionDown, viewTitle, number, number_all, analysis;
    private ProgressBar progressBar;
    private ViewPager2 viewPager2;
    private ChapterFragmentAdapter fragmentAdapter;
    private ArrayList<Fragment> fragments;
    private List<ChapterInfoItemBean> chapterInfoItemBeans;
    //当前选中的位置
    private int selectedPosition = 0;

    /**
     * Kept so the login-event observer can close the page-gate dialog after the user logs in.
     */
    private AlertDialog loginDialog;
    /**
     * Static, so it can be read without a reference to this activity; onDestroy resets it to false
     * so the next chapter opens with analysis off.
     */
    public static boolean is_show_answer_analysis = false;


    /**
     * getData reads the chapter id and title back from the "ID" and "NAME" extras, so this screen
     * must be started with both set.
     */
    public static void actionStart(Context context, String chapterId, String title) {
        Intent intent = new Intent(context, ChapterActivity.class);
        intent.putExtra("ID", chapterId);
        intent.putExtra("NAME", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chapter;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        viewTitle = findViewById(R.id.view_title);
        progressBar = findViewById(R.id.progressBar);
        number = findViewById(R.id.number);
        number_all = findViewById(R.id.number_all);
        actionUp = findViewById(R.id.up);
        actionDown = findViewById(R.id.down);
        actionUp.setOnClickListener(this);
        actionDown.setOnClickListener(this);
        analysis = findViewById(R.id.analysis);
        analysis.setOnClickListener(this);
        viewPager2 = findViewById(R.id.viewPager2);
        // The adapter receives this same list object, so pages are added by appending here and
        // notifying; replacing the list would detach it from the adapter.
        fragments = new ArrayList<>();
        fragmentAdapter = new ChapterFragmentAdapter(this, fragments);
        viewPager2.setAdapter(fragmentAdapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.e("TAG", String.valueOf(position));
                refreshUI(position);
                // Positions are 0-based, so this gates the third and fifth questions for
                // logged-out users, and it runs again on every return to those pages.
                if (position == 2 || position == 4) {
                    if (!MMKVUtils.isLogin()) {
                        // At the third page cancel only dismisses and the user keeps going; at the
                        // fifth page cancel finishes the activity, so a logged-out user cannot
                        // pass it.
                        loginDialog = DialogUtils.loginDialog(ChapterActivity.this, "登录即可解锁全部试题",
                                position == 2 ? "继续做题" : "暂不登录", "去登录",
                                position == 2, new DialogUtils.I_LoginDialog() {
                                    @Override
                                    public void cancel(AlertDialog alertDialog) {
                                        alertDialog.dismiss();
                                        if (position == 4) {
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void confirm(AlertDialog alertDialog) {
                                        // At the fifth page the dialog stays open while the login
                                        // screen runs; the observer below closes it once "登录" is
                                        // posted on the login key.
                                        if (position == 2) {
                                            alertDialog.dismiss();
                                        }
                                        LoginActivity.actionStart(ChapterActivity.this, 0);
                                    }
                                });
                    }
                }

            }
        });
        // Observing with this activity as owner ties the subscription to its lifecycle; only the
        // value "登录" closes the dialog.
        LiveEventBus.get("LIVE_EVENT_KEY_LOGIN", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s.equals("登录")) {
                    if (loginDialog != null && loginDialog.isShowing()) {
                        loginDialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * viewpager2切换，刷新顶部UI
     *
     * @param position
     */
    private void refreshUI(int position) {
        // onClick bounds-checks the up and down buttons against selectedPosition, so it must be
        // set here on every page change.
        selectedPosition = position;
        //上一题
        actionUp.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(),
                position == 0 ? R.drawable.icon_chapter_left2 : R.drawable.icon_chapter_left_true2, null), null, null, null);
        actionUp.setTextColor(ContextCompat.getColor(this, position == 0 ? R.color.color_8894A5 : R.color.color_344356));
        //下一题
        actionDown.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(),
                position == fragments.size() - 1 ? R.drawable.icon_chapter_right_false2 : R.drawable.icon_chapter_right2, null), null);
        // Each end of the list greys its arrow and text. For example, with 10 questions position 9
        // greys the next button, and the lines below show 10 on the progress bar and counter.
        actionDown.setTextColor(ContextCompat.getColor(this, position == fragments.size() - 1 ? R.color.color_8894A5 : R.color.color_344356));
        //进度
        progressBar.setProgress(position + 1);
        number.setText(String.valueOf(position + 1));

    }

    /**
     * page and isPullRefresh are not used; one request loads the whole chapter, and the pager is
     * filled only when both the body and its data are present.
     */
    @Override
    protected void getData(int page, boolean isPullRefresh) {
        String chapterId = getIntent().getStringExtra("ID");
        String title = getIntent().getStringExtra("NAME");
        viewTitle.setText(title);
        ChapterModel.getChapterInfo(this, chapterId, new JsonCallback<ChapterInfoBean>(this, true) {
            @Override
            public void onSuccess(Response<ChapterInfoBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    chapterInfoItemBeans = response.body().getData().getList();
                    // Type 1 becomes a TypeFragment and type 4 a TypeMoreFragment, each given its
                    // bean; any other type gets a DefaultFragment without it. Each bean adds
                    // exactly one page.
                    for (ChapterInfoItemBean bean : chapterInfoItemBeans) {
                        if (1 == bean.getQtype()) {
                            fragments.add(TypeFragment.newInstance(bean));
                        } else if (4 == bean.getQtype()) {
                            fragments.add(TypeMoreFragment.newInstance(bean));
                        } else {
                            fragments.add(DefaultFragment.newInstance());
                        }
                    }
                    fragmentAdapter.notifyDataSetChanged();
                    progressBar.setProgress(1);
                    // The max is the question count, so progress position+1 is full on the last
                    // page; for 25 questions the screen shows 1 and "/25".
                    progressBar.setMax(fragments.size());
                    number.setText(String.valueOf(1));
                    number_all.setText("/" + String.valueOf(fragments.size()));
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.down:
                // At either end a toast replaces navigation; otherwise the pager moves one page
                // and its callback updates selectedPosition through refreshUI.
                if (selectedPosition == fragments.size() - 1) {
                    ToastUtils.show(this, "最后一题");
                } else {
                    viewPager2.setCurrentItem(selectedPosition + 1);
                }
                break;
            case R.id.up:
                if (selectedPosition == 0) {
                    ToastUtils.show(this, "第一题");
                } else {
                    viewPager2.setCurrentItem(selectedPosition - 1);
                }
                break;
            case R.id.analysis:
                if (MMKVUtils.isLogin()) {
                    // The button's current label holds the state: "查看解析" turns analysis on and
                    // relabels to "关闭解析", and the other label turns it off. Logged-out users get a
                    // login prompt, and the flag stays unchanged.
                    is_show_answer_analysis = "查看解析".equals(analysis.getText().toString());
                    analysis.setText(is_show_answer_analysis ? "关闭解析" : "查看解析");
                    analysis.setCompoundDrawablesWithIntrinsicBounds(null,
                            ResourcesCompat.getDrawable(getResources(), is_show_answer_analysis ? R.drawable.icon_chapter_answer2 : R.drawable.icon_chapter_answer_true2, null), null, null);
                    analysis.setTextColor(ContextCompat.getColor(this, is_show_answer_analysis ? R.color.color_8894A5 : R.color.color_5468FF));
                    LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS").post(is_show_answer_analysis);
                } else {
                    DialogUtils.loginDialog(this, "登录即可查看解析", "暂不登录", "登录", true, new DialogUtils.I_LoginDialog() {
                        @Override
                        public void cancel(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void confirm(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            LoginActivity.actionStart(ChapterActivity.this, 0);

                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        is_show_answer_analysis = false;
    }
}
