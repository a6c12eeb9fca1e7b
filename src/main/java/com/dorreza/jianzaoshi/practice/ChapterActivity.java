/*
 * Runs a question-practice screen that shows one question per fragment in a ViewPager, in the
 * sequential, random, favorites or wrong-answer mode given by the TYPE extra. getData reads the
 * extras and requests the first batch, and each success callback hands the list to initPageData.
 * initPageData appends the beans to chapterInfoItemBeans and adds one fragment per bean to
 * fragments in the same order, so an index means the same question in both lists. onPageSelected
 * updates the bottom bar, stops guests at fixed pages and loads more questions when the last page
 * is reached, while onClick handles navigation, collecting and the analysis toggle. Public static
 * fields hold the analysis flag and the answer tallies that AddQuestionCount fills; onStop uploads
 * the tallies and onDestroy resets them.
 */
package com.dorreza.jianzaoshi.practice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.base.BaseBean;
import com.dorreza.jianzaoshi.exam.model.ExamModel;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.main.adapter.MainPageAdapter;
import com.dorreza.jianzaoshi.practice.bean.AddQuestionCountBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.practice.fragment.AnalysisFragment;
import com.dorreza.jianzaoshi.practice.fragment.CompatibilityFragment;
import com.dorreza.jianzaoshi.practice.fragment.ComprehensiveFragment;
import com.dorreza.jianzaoshi.practice.fragment.DefaultFragment;
import com.dorreza.jianzaoshi.practice.fragment.TypeFragment;
import com.dorreza.jianzaoshi.practice.fragment.TypeMoreFragment;
import com.dorreza.jianzaoshi.practice.model.ChapterModel;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ChapterActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Page modes carried by the TYPE extra. getData, initPopupWindow, onPageSelected and onStop
     * branch on them, and initPageData stamps the current one onto every question bean.
     */
    public static final int ACTION_TYPE_COLLECT_AGAIN = 3;
    public static final int ACTION_TYPE_COLLECT_PREVIEW = 2;
    public static final int ACTION_TYPE_DEFAULT = 1;
    public static final int ACTION_TYPE_ERROR_AGAIN = 6;
    public static final int ACTION_TYPE_ERROR_PREVIEW = 5;
    public static final int ACTION_TYPE_RANDOM = 4;

    /**
     * Header and bottom-bar views looked up in initView. The buttons' top compound drawables are
     * swapped to reflect the page position, the collect state and the analysis state.
     */
    private TextView viewTitle, subject_number, subject_number_all, exam_last_question, exam_next_question, exam_collect, exam_analysis;
    private ProgressBar subject_progressBar;

    private ViewPager viewPager;


    /**
     * Holds one fragment for each entry of chapterInfoItemBeans, in the same order. The adapter
     * receives this list when it is built, and pages change by editing the list and then calling
     * notifyDataSetChanged.
     */
    private ArrayList<Fragment> fragments;
    private MainPageAdapter mainPageAdapter;
    /**
     * Index of the page on screen. onPageSelected sets it, and a random reload resets it to 0. It
     * is used to index both chapterInfoItemBeans and fragments.
     */
    private int selectedPosition = 0;

    /**
     * Only the unlock prompt from onPageSelected is stored here. This lets the LoginEvent observer
     * close that prompt after a type-1 login.
     */
    private AlertDialog currencyDialog;

    /**
     * Built on the first tap of the more button and reused after that, so the remove-error row is
     * shown or hidden only once, based on pageType.
     */
    private PopupWindow popupWindow;

    /**
     * Question beans in page order. initPageData appends to the list, and only random mode clears
     * it, so that each new random batch replaces the old one.
     */
    private List<ChapterInfoItemBean> chapterInfoItemBeans = new ArrayList<>();

    /**
     * Page number for the favorites and wrong-answer lists. getData resets it to 1, and
     * onPageSelected increments it before each follow-up request.
     */
    private int mPage = 1;//分页

    /**
     * Starting page for random mode, always 1 to 8. Math.random() lies in [0,1), so times 8 plus 1
     * lies in [1,9), and the cast truncates it; for example 0.5 gives 5. After each response the
     * page index reported by the server replaces it.
     */
    private int mRandomPage = (int) (Math.random() * 8 + 1);//随机题模式专用分页

    /**
     * Static, so the value outlives a single screen, and onDestroy sets it back to false. The
     * analysis button toggles it and broadcasts it, and checkAnswerUI draws the button from it.
     */
    public static boolean is_show_answer_analysis = false;//答案解析是否展示

    /**
     * Shared by all instances and cleared after each upload and in onDestroy. AddQuestionCount
     * fills both lists in step.
     */
    public static ArrayList<AddQuestionCountBean> addQuestionCountBeans = new ArrayList<>();
    /**
     * Each entry is the Gson JSON of the bean at the same index in addQuestionCountBeans.
     * AddQuestionCount rewrites an entry whenever its bean changes, so onStop can join the strings
     * without serializing again.
     */
    public static ArrayList<String> upString = new ArrayList<>();

    private int pageType;//页面模式

    /**
     * Read from the CHAPTER_ID extra, defaulting to 0. It is sent with every list request, collect
     * action, feedback dialog, removal and upload.
     */
    private int chapter_category;

    private int three_chaptercate_id;//三级章节ID

    private int qType;//错题和收藏模式下需要的参数type

    /**
     * Read from the QS_Number extra, defaulting to 1. Favorites and wrong-answer modes show it as
     * the total and use it as the progress bar maximum. Wrong-answer paging stops once this many
     * beans are loaded.
     */
    private int qs_number;//题目总数

    /**
     * Sets ID as a string chapter id, which only the default branch of getData sends.
     * THREE_CHAPTERCATE_ID, qtype and QS_Number are not set, so getData falls back to 0, 1 and 1.
     */
    public static void actionStart(final Context context, int pageType, int chapter_category, final String id, final String cname) {
        Intent intent = new Intent(context, ChapterActivity.class);
        intent.putExtra("TYPE", pageType);
        intent.putExtra("CHAPTER_ID", chapter_category);
        intent.putExtra("ID", id);
        intent.putExtra("NAME", cname);
        context.startActivity(intent);
    }

    /**
     * Used for the favorites and wrong-answer modes. It passes the qtype filter those requests
     * send and the total question count those branches display and page against.
     */
    public static void actionStartErrorAndCollect(final Context context, int pageType, int chapter_category, final String cname, int qtype, int qs_number) {
        Intent intent = new Intent(context, ChapterActivity.class);
        intent.putExtra("TYPE", pageType);
        intent.putExtra("CHAPTER_ID", chapter_category);
        intent.putExtra("NAME", cname);
        intent.putExtra("qtype", qtype);
        intent.putExtra("QS_Number", qs_number);
        context.startActivity(intent);
    }
    /**
     * 随机模式专用
     *
     * @param threeid 三级章节内随机
     */
    public static void actionStartRandom(final Context context, int pageType, int chapter_category, final String cname, int threeid) {
        // No ID extra is set. Random requests are scoped by chapter_category and the three-level
        // id passed as threeid instead.
        Intent intent = new Intent(context, ChapterActivity.class);
        intent.putExtra("TYPE", pageType);
        intent.putExtra("CHAPTER_ID", chapter_category);
        intent.putExtra("NAME", cname);
        intent.putExtra("THREE_CHAPTERCATE_ID", threeid);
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
        // Wires the views and the pager once. The adapter starts over an empty fragments list,
        // which the callbacks in getData fill later.
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.view_more).setOnClickListener(this);

        viewTitle = findViewById(R.id.view_title);

        subject_progressBar = findViewById(R.id.subject_progressBar);
        subject_number = findViewById(R.id.subject_number);
        subject_number_all = findViewById(R.id.subject_number_all);
        exam_last_question = findViewById(R.id.exam_last_question);
        exam_collect = findViewById(R.id.exam_collect);
        exam_analysis = findViewById(R.id.exam_analysis);
        exam_next_question = findViewById(R.id.exam_next_question);

        exam_last_question.setOnClickListener(this);
        exam_collect.setOnClickListener(this);
        exam_analysis.setOnClickListener(this);
        exam_next_question.setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        mainPageAdapter = new MainPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(mainPageAdapter);
        // The activity is its own page listener, so onPageSelected also runs when the previous,
        // next and reload code call setCurrentItem.
        viewPager.addOnPageChangeListener(this);
        // Observed with this activity as the lifecycle owner. A LoginEvent of type 1 closes the
        // unlock prompt if it is still showing, so the user can keep practicing after logging in.
        LiveEventBus.get(LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                if(loginEvent.getmType() == 1){
                    if(currencyDialog != null && currencyDialog.isShowing()){
                        currencyDialog.dismiss();
                    }
                }
            }
        });


    }

    @Override
    protected void getData(int pageNum, boolean is_load_more) {
        // Every extra has a default: TYPE 1 (sequential), both chapter ids 0, qtype 1 and
        // QS_Number 1. chapter_id stays null when ID was not passed.
        pageType = getIntent().getIntExtra("TYPE", 1);//默认是顺序练习
        chapter_category = getIntent().getIntExtra("CHAPTER_ID", 0);
        three_chaptercate_id = getIntent().getIntExtra("THREE_CHAPTERCATE_ID", 0);
        final String chapter_id = getIntent().getStringExtra("ID");

        viewTitle.setText(getIntent().getStringExtra("NAME"));

        qType = getIntent().getIntExtra("qtype", 1);
        qs_number = getIntent().getIntExtra("QS_Number", 1);

        switch (pageType) {
            case ACTION_TYPE_COLLECT_PREVIEW://预览收藏
            case ACTION_TYPE_COLLECT_AGAIN: {
                //预览模式下默认展示解析
                is_show_answer_analysis = (pageType == ACTION_TYPE_COLLECT_PREVIEW);
                // Brings the analysis button in line with the flag before any question loads, so
                // preview modes open with the button already reading 关闭解析.
                checkAnswerUI();
                mPage = 1;//重置分页
                // The first page is always requested as 1. Later pages are requested from
                // onPageSelected using mPage, and each response is appended rather than replacing
                // what is loaded.
                ChapterModel.getCollect(this, chapter_category, qType, 1, new JsonCallback<ChapterInfoBean>(this,  true) {
                    @Override
                    public void onSuccess(Response<ChapterInfoBean> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            List<ChapterInfoItemBean> list = response.body().getData().getList();
                            if (list != null && list.size() != 0) {
                                // Runs only after the non-empty check, because upDataCollect below
                                // reads chapterInfoItemBeans by index.
                                initPageData(list);
                                mainPageAdapter.notifyDataSetChanged();

                                // The header is set only while mPage is 1. The total comes from
                                // qs_number, not fragments.size(), because this response holds
                                // just one page of the list.
                                if (mPage == 1) {
                                    subject_progressBar.setProgress(1);
                                    subject_progressBar.setMax(qs_number);
                                    subject_number.setText(String.valueOf(1));
                                    subject_number_all.setText("/" + String.valueOf(qs_number));
                                    upDataCollect(selectedPosition);
                                }
                            }
                        }
                    }
                });
            }
            break;
            case ACTION_TYPE_ERROR_PREVIEW://预览错题
            case ACTION_TYPE_ERROR_AGAIN: {
                //预览模式下默认展示解析
                is_show_answer_analysis = (pageType == ACTION_TYPE_ERROR_PREVIEW);
                checkAnswerUI();
                mPage = 1;//重置分页
                // Same flow as the favorites branch, but against the wrong-answer list and with
                // the same header based on qs_number.
                ExamModel.getExamErrorList(this, chapter_category, qType, 1, new JsonCallback<ChapterInfoBean>(this,  true) {
                    @Override
                    public void onSuccess(Response<ChapterInfoBean> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            List<ChapterInfoItemBean> list = response.body().getData().getList();
                            if (list != null && list.size() != 0) {
                                initPageData(list);
                                mainPageAdapter.notifyDataSetChanged();
                                if (mPage == 1) {
                                    subject_progressBar.setProgress(1);
                                    subject_progressBar.setMax(qs_number);
                                    subject_number.setText(String.valueOf(1));
                                    subject_number_all.setText("/" + String.valueOf(qs_number));
                                    upDataCollect(selectedPosition);
                                }
                            }
                        }
                    }
                });
            }
            break;
            case ACTION_TYPE_RANDOM: {//章节随机模式
                // Requests a random batch at page mRandomPage within three_chaptercate_id. The
                // page index in the response becomes the base for the next request.
                ChapterModel.chapterRandom(this, chapter_category, mRandomPage, three_chaptercate_id, new JsonCallback<ChapterInfoBean>(this,  true) {
                    @Override
                    public void onSuccess(Response<ChapterInfoBean> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            List<ChapterInfoItemBean> list = response.body().getData().getList();
                            if (list != null && list.size() != 0) {
                                mRandomPage = response.body().getData().getCurrent_page_index();//储存好当前页数，方便下次请求
                                //复制最后一题插入到末尾之前，总数显示时减去这一题
                                list.add(list.size()-1, list.get(list.size()-1));
                                // Clearing both lists first makes a random batch replace the old
                                // pages instead of being appended, which keeps the two lists
                                // aligned by index.
                                chapterInfoItemBeans.clear();//清空处理
                                fragments.clear();//清空数据
                                initPageData(list);
                                mainPageAdapter.notifyDataSetChanged();
                                subject_progressBar.setProgress(1);
                                subject_progressBar.setMax(fragments.size());
                                subject_number.setText(String.valueOf(1));
                                // For 20 returned questions the list holds 21 entries after the
                                // duplicate. The bar maximum is then 21, and the label reads /20.
                                subject_number_all.setText("/" + String.valueOf(fragments.size()-1));
                                upDataCollect(selectedPosition);
                            }
                        }
                    }
                });
            }
            break;
            case ACTION_TYPE_DEFAULT:
            default:
                // Sequential mode loads the chapter in one request, and onPageSelected fetches
                // nothing more in this mode. The total is therefore the fragment count: 30
                // questions give a bar maximum of 30 and the label /30.
                ChapterModel.getChapterInfo(this, chapter_category, chapter_id, new JsonCallback<ChapterInfoBean>(this,  true) {
                    @Override
                    public void onSuccess(Response<ChapterInfoBean> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            List<ChapterInfoItemBean> list = response.body().getData().getList();
                            if (list != null && list.size() != 0) {
                                initPageData(list);
                                mainPageAdapter.notifyDataSetChanged();
                                subject_progressBar.setProgress(1);
                                subject_progressBar.setMax(fragments.size());
                                subject_number.setText(String.valueOf(1));
                                subject_number_all.setText("/" + String.valueOf(fragments.size()));
                                upDataCollect(selectedPosition);
                            }
                        }
                    }
                });
                break;
        }

    }

    /**
     * Appends the beans, then builds one fragment per bean in the same order, so page i shows bean
     * i. qtype 1, 4, 2, 3 and 5 select TypeFragment, TypeMoreFragment, CompatibilityFragment,
     * ComprehensiveFragment and AnalysisFragment. Any other qtype gets a DefaultFragment built
     * without the bean. A fragment is still added in that case, so the indexes stay aligned.
     */
    private void initPageData(List<ChapterInfoItemBean> list) {
        chapterInfoItemBeans.addAll(list);
        for (ChapterInfoItemBean chapterInfoItemBean : list) {
            //记录当前页面模式
            chapterInfoItemBean.setAction_type(pageType);
            if (1 == chapterInfoItemBean.getQtype()) {
                fragments.add(TypeFragment.newInstance(chapterInfoItemBean));
            } else if (4 == chapterInfoItemBean.getQtype()) {
                fragments.add(TypeMoreFragment.newInstance(chapterInfoItemBean));
            } else if (2 == chapterInfoItemBean.getQtype()) {
                fragments.add(CompatibilityFragment.newInstance(chapterInfoItemBean));
            } else if (3 == chapterInfoItemBean.getQtype()) {
                fragments.add(ComprehensiveFragment.newInstance(chapterInfoItemBean));
            } else if (5 == chapterInfoItemBean.getQtype()) {
                fragments.add(AnalysisFragment.newInstance(chapterInfoItemBean));
            } else {
                //其余题型
                fragments.add(DefaultFragment.newInstance());
            }
        }
    }

    /**
     * Shows the filled collect icon when the bean's is_collect is 1 and the outline icon
     * otherwise. position must index chapterInfoItemBeans, because List.get throws
     * IndexOutOfBoundsException for an empty list or an index past the end.
     */
    private void upDataCollect(int position) {
        ChapterInfoItemBean bean = chapterInfoItemBeans.get(position);
        int collectIconRes = bean.getIs_collect() == 1 ? R.mipmap.icon_collect_hover2 : R.mipmap.icon_collect_normal2;
        Drawable drawable_collect = ResourcesCompat.getDrawable(getResources(), collectIconRes, null);
        exam_collect.setCompoundDrawablesWithIntrinsicBounds(null, drawable_collect, null, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //返回
            case R.id.view_back:
                finish();
                break;
            case R.id.view_more:
                if (chapterInfoItemBeans.size() == 0) {//没有题目的不能点更多
                    return;
                }
                // The first tap builds the popup, which also shows it. Later taps only show the
                // saved window at the same anchor offset.
                if (popupWindow == null) {
                    initPopupWindow(v);
                } else {
                    popupWindow.showAsDropDown(v, 0, -30);
                }
                break;
            //上一题
            case R.id.exam_last_question:
                // On the first page, only a toast is shown and the pager does not move.
                if (selectedPosition == 0) {
                    ToastUtils.show(this, "第一题");
                    return;
                } else {
                    viewPager.setCurrentItem(selectedPosition - 1);
                }
                break;
            //下一题
            case R.id.exam_next_question:
                // On the last page the tap does nothing. In paged modes, onPageSelected has
                // already requested the next batch when that page was reached.
                if (selectedPosition == fragments.size() - 1) {
                    return;
                }
                viewPager.setCurrentItem(selectedPosition + 1);
                break;
            //收藏
            case R.id.exam_collect:
                // Nothing can be collected before questions load, because the bean is read at
                // selectedPosition.
                if (chapterInfoItemBeans.size() == 0) {
                    return;
                }
                if (MMKVUtils.isLogin()) {
                    // The bean and its current is_collect are captured as finals. The callback
                    // therefore flips the state that was sent, even if the user has swiped away,
                    // and then redraws the icon for whichever page is selected when the response
                    // arrives.
                    final ChapterInfoItemBean chapterInfoItemBean = chapterInfoItemBeans.get(selectedPosition);
                    final int is_collect = chapterInfoItemBean.getIs_collect();
                    // getId returns a string parsed with Integer.valueOf, so a non-numeric id
                    // throws NumberFormatException before any request is made.
                    ChapterModel.actonCollect(is_collect, this, chapter_category, Integer.valueOf(chapterInfoItemBean.getId()), chapterInfoItemBean.getQtype()
                            , chapterInfoItemBean.getChapter_category_id(), new JsonCallback<BaseBean>(this,  false) {
                                @Override
                                public void onSuccess(Response<BaseBean> response) {
                                    // Only code 1 counts as success. Any other code leaves both
                                    // the bean and the icon unchanged.
                                    if (response.body().getCode()==1) {
                                        chapterInfoItemBean.setIs_collect(is_collect == 1 ? 0 : 1);
                                        upDataCollect(selectedPosition);
                                    }
                                }
                            });
                } else {
                    // Guests are offered a login instead. Confirm closes the dialog and opens
                    // UmLoginActivity.
                    DialogUtils.currencyDialog(this, "登录即可收藏", "取消", R.color.color_666666
                            , "登录", R.color.color_5468FF, true, new DialogUtils.I_CURRENCY_DIALOG() {
                                @Override
                                public void cancel(AlertDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void confirm(AlertDialog dialog) {
                                    dialog.dismiss();
                                    UmLoginActivity.actionStart(ChapterActivity.this, 0);
                                }
                            });

                }
                break;
            case R.id.exam_analysis:
                //展示答案解析
                if (MMKVUtils.isLogin()) {
                    // The new state comes from the button text. If it currently reads 查看解析,
                    // analysis turns on; otherwise it turns off. Each tap therefore toggles it.
                    is_show_answer_analysis = "查看解析".equals(exam_analysis.getText().toString());
                    // checkAnswerUI swaps the label so the next tap reverses the state. The value
                    // is then posted to observers of LIVE_EVENT_KEY_ANALYSIS.
                    checkAnswerUI();
                    //发送通知
                    LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS").post(is_show_answer_analysis);
                } else {
                    DialogUtils.currencyDialog(this, "登录即可查看解析", "取消", R.color.color_666666
                            , "登录", R.color.color_5468FF, true, new DialogUtils.I_CURRENCY_DIALOG() {
                                @Override
                                public void cancel(AlertDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void confirm(AlertDialog dialog) {
                                    dialog.dismiss();
                                    UmLoginActivity.actionStart(ChapterActivity.this, 0);
                                }
                            });

                }
                break;
        }
    }

    /**
     * 更多
     */
    private void initPopupWindow(View v) {
        // Built once with wrap-content size and as focusable, then shown right away below the
        // anchor, raised by 30 pixels.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //定义弹出框布局显示的View
        View areaView = inflater.inflate(R.layout.view_popup_exam_more, null, false);
        popupWindow = new PopupWindow(areaView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(v, 0, -30);

        View popup_error_correction = areaView.findViewById(R.id.popup_error_correction);
        View popup_remove_error = areaView.findViewById(R.id.popup_remove_error);


        // Only the wrong-answer modes offer removal. Because the window is reused, this choice is
        // made once per screen.
        if (pageType == ACTION_TYPE_ERROR_PREVIEW || pageType == ACTION_TYPE_ERROR_AGAIN) {
            popup_remove_error.setVisibility(View.VISIBLE);
        } else {
            popup_remove_error.setVisibility(View.GONE);
        }


        popup_error_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean at selectedPosition at tap time, so the feedback concerns the
                // page on screen when the row is pressed.
                popupWindow.dismiss();
                DialogUtils.feedBackDialog(ChapterActivity.this, chapter_category, Integer.valueOf(chapterInfoItemBeans.get(selectedPosition).getId()), chapterInfoItemBeans.get(selectedPosition).getQtype());
            }
        });


        popup_remove_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // On success the question stays in the pager, and only the server's message is
                // shown as a toast.
                ExamModel.delExamErrorItem(ChapterActivity.this, chapter_category, chapter_category, qType, Integer.valueOf(chapterInfoItemBeans.get(selectedPosition).getId()), new JsonCallback<BaseBean>(ChapterActivity.this,  false) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        ToastUtils.show(ChapterActivity.this, response.body().getMsg());
                    }
                });
            }
        });
    }


    /**
     * 答案解析UI
     */
    private void checkAnswerUI() {
        // Label and icon depend only on the static flag. Any code that changes the flag must call
        // this method to keep the button in step.
        exam_analysis.setText(is_show_answer_analysis ? "关闭解析" : "查看解析");
        int res = is_show_answer_analysis ? R.mipmap.icon_chapter_answer_un : R.mipmap.icon_chapter_answer;
        Drawable drawable_check = ResourcesCompat.getDrawable(getResources(), res, null);
        exam_analysis.setCompoundDrawablesWithIntrinsicBounds(null, drawable_check, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static flag and tallies so a later screen does not start with this screen's
        // analysis state or leftover counts.
        is_show_answer_analysis = false;
        if (addQuestionCountBeans != null) {
            addQuestionCountBeans.clear();
        }
        if (upString != null) {
            upString.clear();
        }
    }

    /**
     * 当activity不可见时候，调用此接口，上报用户做题情况
     */
    @Override
    protected void onStop() {
        super.onStop();
        //顺序练习模式和随机模式，其余模式时收藏和错题模式，不存在做题情况上传
        if (pageType == ACTION_TYPE_DEFAULT || pageType == ACTION_TYPE_RANDOM) {
            if (MMKVUtils.isLogin() == false) {//游客模式不上传
                return;
            }
            if (addQuestionCountBeans.size() == 0) {//没有做题记录不上传
                return;
            }
            // Sends the JSON of every pair, joined by "|", then starts new tallies, so a later stop
            // sends only what was answered since.
            ChapterModel.upDataString(this, chapter_category, String.join("|", upString));
            addQuestionCountBeans.clear();
            upString.clear();
        }

    }

    /**
     * Tallies answers per pair of (two, three) chapter ids, keeping one entry per pair. For
     * example, two answers for the same pair with one wrong give total_count 2 and err_count 1.
     * The method is static, so every ChapterActivity shares these tallies until an upload or
     * onDestroy clears them.
     */
    public static void AddQuestionCount(int two_chaptercate_id, int three_chaptercate_id, boolean isRight) {
        // With no tallies yet, the first answer creates the entry directly, with a total of 1 and
        // an error count of 1 only when the answer is wrong.
        if (addQuestionCountBeans.size() == 0) {
            AddQuestionCountBean addQuestionCountBean = new AddQuestionCountBean();
            addQuestionCountBean.setTwo_chapcate_id(two_chaptercate_id);
            addQuestionCountBean.setThree_chapcate_id(three_chaptercate_id);

            addQuestionCountBean.setTotal_count(1);
            addQuestionCountBean.setErr_count(isRight ? 0 : 1);
            addQuestionCountBeans.add(addQuestionCountBean);
            //拼装字符串，方便返回做题情况
            upString.add(new Gson().toJson(addQuestionCountBean));
        } else {
            boolean hasBean = false;
            // Scans every entry. When the id pair matches, both counts are updated and the JSON at
            // the same index in upString is rewritten, keeping the two lists aligned. Example: an
            // entry with total 3 and err 1 plus a wrong answer becomes total 4 and err 2.
            for (int i = 0; i < addQuestionCountBeans.size(); i++) {
                AddQuestionCountBean addQuestionCountBean = addQuestionCountBeans.get(i);
                if (addQuestionCountBean.getTwo_chapcate_id() == two_chaptercate_id && addQuestionCountBean.getThree_chapcate_id() == three_chaptercate_id) {
                    int total_count = addQuestionCountBean.getTotal_count();
                    int err_count = addQuestionCountBean.getErr_count();
                    addQuestionCountBean.setTotal_count(total_count + 1);
                    addQuestionCountBean.setErr_count(isRight ? err_count : err_count + 1);
                    addQuestionCountBeans.set(i, addQuestionCountBean);
                    //存在就更新数据拼装字符串，方便返回做题情况
                    upString.set(i, new Gson().toJson(addQuestionCountBean));
                    hasBean = true;
                }
            }
            // No match means a new pair, appended at the end of both lists so their indexes still
            // match.
            if (hasBean == false) {
                AddQuestionCountBean addQuestionCountBean = new AddQuestionCountBean();
                addQuestionCountBean.setTwo_chapcate_id(two_chaptercate_id);
                addQuestionCountBean.setThree_chapcate_id(three_chaptercate_id);

                addQuestionCountBean.setTotal_count(1);
                addQuestionCountBean.setErr_count(isRight ? 0 : 1);
                addQuestionCountBeans.add(addQuestionCountBean);
                //拼装字符串，方便返回做题情况
                upString.add(new Gson().toJson(addQuestionCountBean));
            }
        }
        // Logs the whole tally list as JSON after every recorded answer.
        LogUtils.e("TAG", new Gson().toJson(addQuestionCountBeans));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.e("TAG", String.valueOf(position));
        // Updated first, because the code below, the dialog callbacks and the click handlers all
        // read it.
        selectedPosition = position;
        upDataCollect(selectedPosition);

        // The previous button greys out on page 0 and the next button on the last fragment. In
        // random mode the last fragment is the duplicated question.
        int res1 = selectedPosition == 0 ? R.mipmap.icon_exam_last_question : R.mipmap.icon_exam_last_question_true;
        Drawable drawable_last_question = ResourcesCompat.getDrawable(getResources(), res1, null);
        exam_last_question.setCompoundDrawablesWithIntrinsicBounds(null, drawable_last_question, null, null);
        exam_last_question.setTextColor(ContextCompat.getColor(this, selectedPosition == 0 ? R.color.color_999999 : R.color.color_333333));

        int res2 = selectedPosition == fragments.size() - 1 ? R.mipmap.icon_exam_next_question : R.mipmap.icon_exam_next_question_true;
        Drawable drawable_next_question = ResourcesCompat.getDrawable(getResources(), res2, null);
        exam_next_question.setCompoundDrawablesWithIntrinsicBounds(null, drawable_next_question, null, null);
        exam_next_question.setTextColor(ContextCompat.getColor(this, selectedPosition != fragments.size() - 1 ? R.color.color_333333 : R.color.color_999999));

        // The bar and the number are 1-based: page index 4 shows 5.
        subject_progressBar.setProgress(selectedPosition + 1);
        subject_number.setText(String.valueOf(selectedPosition + 1));

        //登录后解锁题目或者取消登录
        if ((selectedPosition == 2 || selectedPosition == 4) && !MMKVUtils.isLogin()) {
            // Guests are stopped at indexes 2 and 4. At 2, cancel reads 继续做题, and the boolean flag
            // passed is true. At 4, cancel reads 暂不登录 and closes the screen, and confirm opens
            // login without dismissing. Both callbacks read selectedPosition when tapped, not its
            // value when the dialog opened.
            currencyDialog = DialogUtils.currencyDialog(this
                    , "登录即可解锁全部试题"
                    , selectedPosition == 2 ? "继续做题" : "暂不登录", R.color.color_666666
                    , "去登录", R.color.color_5468FF
                    , selectedPosition == 2, new DialogUtils.I_CURRENCY_DIALOG() {
                        @Override
                        public void cancel(AlertDialog dialog) {
                            dialog.dismiss();
                            //未登录时关闭此页面
                            if (selectedPosition == 4) {
                                finish();
                            }
                        }

                        @Override
                        public void confirm(AlertDialog dialog) {
                            if (selectedPosition == 2) {
                                dialog.dismiss();
                            }
                            UmLoginActivity.actionStart(ChapterActivity.this, 0);
                        }
                    });

        }


        // Reaching the last fragment triggers a load in the paged modes. Sequential mode falls to
        // the empty default branch.
        if (selectedPosition == fragments.size() - 1) {
            //到了最后一页，分页处理
            switch (pageType) {
                case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW://预览收藏
                case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN: {
                    mPage++;//每次滑倒了最后一页，自动去请求下一页
                    // Results are appended to both lists. The header and the bar maximum keep the
                    // qs_number values set in getData.
                    ChapterModel.getCollect(this, chapter_category, qType, mPage, new JsonCallback<ChapterInfoBean>(this,  false) {
                        @Override
                        public void onSuccess(Response<ChapterInfoBean> response) {
                            if (response.body() != null && response.body().getData() != null) {
                                List<ChapterInfoItemBean> list = response.body().getData().getList();
                                if (list != null && list.size() != 0) {
                                    initPageData(list);
                                    mainPageAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
                break;
                case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW://预览错题
                case ChapterActivity.ACTION_TYPE_ERROR_AGAIN: {
                    // Stops once every wrong answer counted by qs_number is loaded. The favorites
                    // branch has no such check and asks for another page each time the last page
                    // is reached.
                    if (qs_number == chapterInfoItemBeans.size()) return;
                    mPage++;//每次滑倒了最后一页，自动去请求下一页
                    ExamModel.getExamErrorList(this, chapter_category, qType, mPage, new JsonCallback<ChapterInfoBean>(this,  false) {
                        @Override
                        public void onSuccess(Response<ChapterInfoBean> response) {
                            if (response.body() != null && response.body().getData() != null) {
                                List<ChapterInfoItemBean> list = response.body().getData().getList();
                                if (list != null && list.size() != 0) {
                                    initPageData(list);
                                    mainPageAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
                break;
                case ChapterActivity.ACTION_TYPE_RANDOM: {//章节随机模式
                    // Moves one page past the last index the server reported, then replaces every
                    // page with the new batch.
                    mRandomPage++;//每次滑倒了最后一页，自动去请求下一页
                    ChapterModel.chapterRandom(this, chapter_category, mRandomPage, three_chaptercate_id, new JsonCallback<ChapterInfoBean>(this,  true) {
                        @Override
                        public void onSuccess(Response<ChapterInfoBean> response) {
                            if (response.body() != null && response.body().getData() != null) {
                                List<ChapterInfoItemBean> list = response.body().getData().getList();
                                if (list != null && list.size() != 0) {
                                    mRandomPage = response.body().getData().getCurrent_page_index();//储存好当前页数，方便下次请求
                                    chapterInfoItemBeans.clear();//清空处理
                                    fragments.clear();//清空数据
                                    //复制最后一题插入到末尾之前，总数显示时减去这一题
                                    list.add(list.size()-1, list.get(list.size()-1));
                                    initPageData(list);

                                    mainPageAdapter.changeId(1);
                                    mainPageAdapter.notifyDataSetChanged();
                                    //默认选中第一个
                                    viewPager.setCurrentItem(0);
                                    // Set directly as well, because ViewPager calls onPageSelected
                                    // only when the index actually changes, and this reset must
                                    // hold either way.
                                    selectedPosition = 0;

                                    subject_progressBar.setProgress(selectedPosition + 1);
                                    subject_progressBar.setMax(fragments.size());
                                    subject_number.setText(String.valueOf(1));
                                    // Same count as the random branch of getData: the duplicate
                                    // makes fragments one longer than the number shown, so 21
                                    // fragments read /20.
                                    subject_number_all.setText("/" + String.valueOf(fragments.size()-1));
                                    upDataCollect(selectedPosition);
                                    ToastUtils.show(ChapterActivity.this, "再次为您随机抽取20道练习题");
                                }
                            }
                        }
                    });
                }
                break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
