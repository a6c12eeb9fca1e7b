/*
 * Runs one timed exam paper or a review of a finished one inside a ViewPager, with one page per
 * question item. The launch intent gives the mode, the chapter id and the paper bean, and getData
 * loads the paper's items into chapterInfoItemBeans. For unfinished papers and for both review
 * modes, saved answers are first merged into the items, and in error review the correct items are
 * dropped; initPages then builds one fragment per item. After that, the items, the fragments and
 * selectedPosition stay aligned by index. Navigation, the collect toggle, the answer sheet and
 * submission all read that shared state, and submission walks the items in the same order used to
 * restore answers.
 */
package com.dorreza.jianzaoshi.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.base.BaseBean;
import com.dorreza.jianzaoshi.exam.bean.AnswerBean;
import com.dorreza.jianzaoshi.exam.bean.ExamSubmitBean;
import com.dorreza.jianzaoshi.exam.bean.UpLoadAnswer;
import com.dorreza.jianzaoshi.exam.bean.UserAnswer;
import com.dorreza.jianzaoshi.exam.fragment.CompatibilityFragment2;
import com.dorreza.jianzaoshi.exam.fragment.ComprehensiveFragment2;
import com.dorreza.jianzaoshi.exam.fragment.MultipleChoiceFragment;
import com.dorreza.jianzaoshi.exam.fragment.SingleChoiceFragment;
import com.dorreza.jianzaoshi.exam.model.ExamModel;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.main.adapter.MainPageAdapter;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.practice.bean.MockInfoBean;
import com.dorreza.jianzaoshi.practice.bean.QuItemBean;
import com.dorreza.jianzaoshi.practice.fragment.AnalysisFragment;
import com.dorreza.jianzaoshi.practice.fragment.DefaultFragment;
import com.dorreza.jianzaoshi.practice.model.ChapterModel;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.ExamTimeCountUtils;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the countdown callback, the click handler for its toolbar and bottom bar, the
 * pager listener and the multiple-choice fragment's listener, so all of these events land in this
 * one class and share its fields.
 */
public class ExamInfoActivity extends BaseActivity implements ExamTimeCountUtils.I_ExamTimeCountUtils, View.OnClickListener, ViewPager.OnPageChangeListener, MultipleChoiceFragment.I_MultipleChoiceFragment {

    /**
     * Intent extra key for the mode; the value is one of the four EXAM_TYPE_* constants below, and
     * initView, getData, initAssignment and onBack all switch on it.
     */
    public static final String EXAM_TYPE = "EXAM_TYPE";//用来判断是模拟考还是真题进入
    public static final int EXAM_TYPE_MO_NI = 7;//模拟考
    public static final int EXAM_TYPE_ZHEN_TI = 8;//真题从卷库进入
    public static final int EXAM_TYPE_ALL_ANALYSIS = 9;//全部解析
    public static final int EXAM_TYPE_ERROR_ANALYSIS = 10;//只看错题解析


    /**
     * Created only in the two timed modes, so it stays null in both review modes and after
     * onDestroy.
     */
    private ExamTimeCountUtils timeCountUtils;          //倒计时工具

    private ViewPager examViewPager;
    private PopupWindow popupWindow;//更多 弹出框
    /**
     * Holds the EXAM_TYPE_* value from the intent, or -1 when the extra is absent.
     */
    private int pageType; // 返回的题型是模拟考/还是历年真题
    private int chapter_category;// 章节id
    /**
     * Paper bean from the intent; supplies the timer length, the cache file to load, the finish
     * flag, the saved answers and the paper id used on submit.
     */
    private MockInfoBean.DataBean mackInfoDataBean;
    private MainPageAdapter pageAdapter;
    /**
     * The same list instance is handed to the adapter, so pages appear once items are added here
     * and notifyDataSetChanged is called.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Items in page order; index i is both the pager position and the fragment index, since
     * initPages adds exactly one fragment per item.
     */
    private List<ChapterInfoItemBean> chapterInfoItemBeans = new ArrayList<>();//做完题的卷子返回进行到数据处理
    /**
     * Rebuilt from the items each time the answer sheet opens.
     */
    private ArrayList<AnswerBean> answerBeans = new ArrayList<>();
    private TextView subject_number;        //当前题号
    private TextView subject_number_all; //总题数
    private ProgressBar subject_progressBar; //进度条

    private TextView exam_last_question;//上一题
    private TextView exam_next_question;//下一题
    private TextView exam_collect; //收藏
    private ImageView exam_submit;//交卷
    private TextView exam_answer_sheet;//答题卡
    private ImageView exam_submit2; //交卷数

    /**
     * Set by getNoAnswerNumber once any answered slot is found and never set back to false, so
     * onBack must call that method before reading it.
     */
    private boolean is_Done = false;   //记录是否有做题
    /**
     * Pager position of the visible page, kept by onPageSelected; used to index both fragments and
     * chapterInfoItemBeans.
     */
    private int selectedPosition = 0; // 当前的题号


    /**
     * 1.传一个pageType ZHENTI ,
     * 2. 真题或者模拟考的入口处需要多传一个mockinfo
     */
    public static void actionStart(Context context, int pageType, int chapter_category, MockInfoBean.DataBean bean, boolean isFinish) {
        // Passing isFinish true casts context to Activity, so the caller must then be an Activity.
        Intent intent = new Intent(context, ExamInfoActivity.class);
        intent.putExtra(EXAM_TYPE, pageType);
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        intent.putExtra("MACK_INFO", bean);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing extras fall back to -1; an unknown mode matches no case in the switch below and
        // leaves the layout's default visibility.
        pageType = getIntent().getIntExtra(EXAM_TYPE, -1);
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY", -1);
        mackInfoDataBean = (MockInfoBean.DataBean) getIntent().getSerializableExtra("MACK_INFO");

        View viewBack = findViewById(R.id.view_back);
        viewBack.setOnClickListener(this);

        TextView view_title = findViewById(R.id.view_title);
        View exam_time_group = findViewById(R.id.exam_time_group);
        TextView exam_time = findViewById(R.id.exam_time);
        ImageView view_more = findViewById(R.id.view_more);
        view_more.setOnClickListener(this);

        subject_number = findViewById(R.id.subject_number);
        subject_number_all = findViewById(R.id.subject_number_all);
        subject_progressBar = findViewById(R.id.subject_progressBar);
        LinearLayout exam_bottom_group = findViewById(R.id.exam_bottom_group);
        exam_last_question = findViewById(R.id.exam_last_question);
        exam_collect = findViewById(R.id.exam_collect);
        exam_submit = findViewById(R.id.exam_submit);
        exam_submit2 = findViewById(R.id.exam_submit2);
        exam_answer_sheet = findViewById(R.id.exam_answer_sheet);
        exam_next_question = findViewById(R.id.exam_next_question);
        exam_last_question.setOnClickListener(this);
        exam_collect.setOnClickListener(this);
        exam_submit.setOnClickListener(this);
        exam_answer_sheet.setOnClickListener(this);
        exam_next_question.setOnClickListener(this);

        examViewPager = findViewById(R.id.exam_view_pager);
        fragments = new ArrayList<>();
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, so
        // fragments see resume when their page is selected.
        pageAdapter = new MainPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        examViewPager.setAdapter(pageAdapter);
        examViewPager.addOnPageChangeListener(this);

        // The timed modes show the countdown and keep submit; the review modes show a title
        // instead, restyle the bottom bar and hide both submit icons.
        switch (pageType) {
            case EXAM_TYPE_MO_NI:
                view_title.setVisibility(View.GONE);
                exam_time_group.setVisibility(View.VISIBLE);
                // Total time is the paper's time length multiplied by EXAM_TIME_SECOND, with one
                // tick per EXAM_TIME_SECOND; this activity receives onTimeFinish when it runs out.
                timeCountUtils = new ExamTimeCountUtils(mackInfoDataBean.getTime_length() * ExamTimeCountUtils.EXAM_TIME_SECOND, ExamTimeCountUtils.EXAM_TIME_SECOND, exam_time, this);
                timeCountUtils.start();
                break;
            case EXAM_TYPE_ZHEN_TI:
                view_title.setVisibility(View.GONE);
                exam_time_group.setVisibility(View.VISIBLE);
                timeCountUtils = new ExamTimeCountUtils(mackInfoDataBean.getTime_length() * ExamTimeCountUtils.EXAM_TIME_SECOND, ExamTimeCountUtils.EXAM_TIME_SECOND, exam_time, this);
                timeCountUtils.start();
                break;
            case EXAM_TYPE_ALL_ANALYSIS:
                initSubject(view_title, exam_time_group, "全部解析");
                exam_bottom_group.setBackgroundResource(R.drawable.bg_touch);
                exam_submit.setVisibility(View.GONE);
                exam_submit2.setVisibility(View.GONE);
                break;
            case EXAM_TYPE_ERROR_ANALYSIS:
                initSubject(view_title, exam_time_group, "错误解析");
                exam_bottom_group.setBackgroundResource(R.drawable.bg_touch);
                exam_submit.setVisibility(View.GONE);
                exam_submit2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shared setup for the two review modes: hides the timer, shows the given title and stops the
     * submit icon from taking clicks.
     */
    private void initSubject(TextView view_title, View exam_time_group, String text) {
        exam_time_group.setVisibility(View.GONE);
        view_title.setVisibility(View.VISIBLE);
        view_title.setText(text);
        exam_submit.setClickable(false);
    }


    @Override
    protected void getData(int pageCount, boolean isLoadMore) {
        // The pageCount and isLoadMore arguments are not used; the whole paper comes in one
        // request for the bean's cache file.
        ChapterModel.getExamInfoList(this, mackInfoDataBean.getCache_file(), new JsonCallback<ChapterInfoBean>(this, true) {
            @Override
            public void onSuccess(Response<ChapterInfoBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    List<ChapterInfoItemBean> data = response.body().getData().getList();
                    // An empty or missing list returns early, leaving the pager with no pages and
                    // the counters at their layout defaults.
                    if (data == null || data.size() == 0) {
                        return;
                    }
                    chapterInfoItemBeans.addAll(data);
                    switch (pageType) {
                        case EXAM_TYPE_MO_NI:
                        // Timed modes restore saved answers only when the paper is marked
                        // unfinished (is_finish 0); otherwise pages are built from the items as
                        // loaded.
                        case EXAM_TYPE_ZHEN_TI:
                            //未做完的卷子需要处理作答结果
                            if (mackInfoDataBean.getIs_finish() == 0) {
                                //处理作答结果
                                initAssignment();
                            } else {
                                initPages();
                            }
                            break;
                        case EXAM_TYPE_ALL_ANALYSIS:
                        // Both review modes always merge the saved answers, since the pages need
                        // them to show results.
                        case EXAM_TYPE_ERROR_ANALYSIS:
                            initAssignment();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 处理答过题的集合 得到自己的答案
     */
    private void initAssignment() {
        // The saved answers come back as an untyped object, so they are written to JSON and read
        // again as an ordered map from "index_N" keys to UserAnswer.
        Object user_answer = mackInfoDataBean.getUser_answer();
        Type type = new TypeToken<LinkedHashMap<String, UserAnswer>>() {
        }.getType();
        String userAnswerJson = new Gson().toJson(user_answer);
        Map<String, UserAnswer> map = new Gson().fromJson(userAnswerJson, type);

        // Items to drop in error review; filled with fully correct items while answers are merged.
        List<ChapterInfoItemBean> removeList = new ArrayList<>();
        // Keys count answer slots, not items: each sub-question of a type 2 or 3 item and each
        // item of another type except 5 takes the next number. For example, a single choice, then
        // a type 2 item with two sub-questions, then another single choice read index_1, index_2,
        // index_3 and index_4.
        int key = 1;
        for (int i = 0; i < chapterInfoItemBeans.size(); i++) {
            ChapterInfoItemBean chapterInfoItemBean = chapterInfoItemBeans.get(i);
            int qtype = chapterInfoItemBean.getQtype();
            // Types 2 and 3 carry sub-questions in qu_list, and each sub-question gets its own
            // answer key.
            if (qtype == 2 || qtype == 3) {
                //含子题的题型
                int allCorrect = 1;
                ArrayList<QuItemBean> qu_list = chapterInfoItemBean.getQu_list();
                for (int j = 0; j < qu_list.size(); j++) {
                    QuItemBean quItemBean = qu_list.get(j);
                    if (map.containsKey("index_" + key)) {
                        if (map.get("index_" + key).getResult() == 0) {
                            allCorrect = 0;
                        }
                        quItemBean.setSelector_answer(map.get("index_" + key).getAnswer());
                        // The key moves on only when the map holds it, so a missing key leaves the
                        // next slot looked up under the same number.
                        key++;
                    }
                }
                //子题全部答对的题目加入移除集合
                if (allCorrect != 0) {
                    removeList.add(chapterInfoItemBean);
                }
            } else {
                //单选/多选/其他
                if (qtype == 5) {
                    //其他题型

                } else {
                    if (map.containsKey("index_" + key)) {
                        // A result of 1 marks the item correct, so it goes into the removal list.
                        if (1 == map.get("index_" + key).getResult()) {
                            removeList.add(chapterInfoItemBean);
                        }
                        //记录某一题的答案
                        chapterInfoItemBean.setSelector_answer(map.get("index_" + key).getAnswer());
                        key++;
                    }
                }

            }
        }

        // Only error review drops the correct items; full review keeps every item and just carries
        // the restored answers.
        if (pageType == EXAM_TYPE_ERROR_ANALYSIS) {
            //只保留答错的题目
            chapterInfoItemBeans.removeAll(removeList);
        }

        //去该加载页了
        initPages();
    }

    /**
     * 根据所有的chapterInfoItemBeans集合，拿到对应fragment页面
     */
    private void initPages() {
        // Each item is tagged with the mode so its fragment can tell answering from review, and
        // its qtype picks the fragment class; unknown types get a placeholder page so indexes stay
        // aligned.
        for (int i = 0; i < chapterInfoItemBeans.size(); i++) {
            ChapterInfoItemBean bean = chapterInfoItemBeans.get(i);
            bean.setAction_type(pageType);
            switch (bean.getQtype()) {
                case 1:
                    //             单选
                    fragments.add(SingleChoiceFragment.newInstance(bean));
                    break;
                case 2:
                    fragments.add(CompatibilityFragment2.newInstance(bean));
                    break;
                case 3:
                    fragments.add(ComprehensiveFragment2.newInstance(bean));
                    break;
                case 4:
                    // Only multiple-choice pages take this activity as a listener; they call
                    // nextPosition to move on.
                    fragments.add(MultipleChoiceFragment.newInstance(bean, this));
                    break;
                case 5:
                    fragments.add(AnalysisFragment.newInstance(bean));
                    break;
                default:
                    fragments.add(DefaultFragment.newInstance());
                    break;
            }
        }

        // Must come after every fragment is added, since the adapter reads the shared fragments
        // list.
        pageAdapter.notifyDataSetChanged();

        //更新收藏 和 底部信息
        initSubjectAndProgressBar();
    }

    /**
     * 初始化当前题号 进度等
     */
    private void initSubjectAndProgressBar() {
        // Error analysis of a paper with no wrong answer leaves no item, so no collect icon to
        // set.
        if (chapterInfoItemBeans.size() > 0) upDataCollect(0);
        // Shows question 1 of N, with N the fragment count, for the first page before any
        // page-change event arrives.
        subject_progressBar.setProgress(1);
        subject_progressBar.setMax(fragments.size());
        subject_number.setText(String.valueOf(1));
        subject_number_all.setText("/" + String.valueOf(fragments.size()));
    }

    /**
     * 倒计时结束
     */
    @Override
    public void onTimeFinish() {
        //时间到自动交卷
        examSubmit(1);
    }

    /**
     * 界面销毁
     */
    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops a late onTimeFinish from submitting after the screen is
        // gone.
        super.onDestroy();
        if (timeCountUtils != null) {
            timeCountUtils.cancel();
            timeCountUtils = null;
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Same path as the hardware back key.
            case R.id.view_back:// 退出   tan一下确定退出 并出交卷和不交卷
                onBack();
                break;
            case R.id.view_more://更多
                // The popup actions read the item at selectedPosition, so nothing opens before
                // items are loaded.
                if (chapterInfoItemBeans.size() == 0) {
                    return;
                }
                // The popup is built on first use and shown again on later clicks.
                if (popupWindow == null) {
                    initPopupWindow(view);
                } else {
                    popupWindow.showAsDropDown(view, 0, -50);
                }
                break;
            case R.id.exam_last_question: // 上一题
                // The first page is the boundary for moving back.
                examLastOrNextQuestion(0, "第一题", selectedPosition - 1);
                break;
            case R.id.exam_next_question:// 下一题
                //这个题目数量 -1
                examLastOrNextQuestion(fragments.size() - 1, "最后一题！", selectedPosition + 1);
                break;
            case R.id.exam_collect:// 收藏
                if (chapterInfoItemBeans.size() == 0) {
                    return;
                }
                // 1收藏 0不传
                ChapterInfoItemBean bean = chapterInfoItemBeans.get(selectedPosition);
                int is_collect = bean.getIs_collect();
                ChapterModel.actonCollect(is_collect, this, chapter_category, bean.getId(), bean.getQtype(), bean.getChapter_category_id(), new JsonCallback<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        BaseBean body = response.body();
                        if (body.getCode() == 1) {
                            bean.setIs_collect(is_collect == 1 ? 0 : 1);
                            // Refreshes the icon for whichever page is current when the response
                            // arrives.
                            upDataCollect(selectedPosition);
                        }
                    }
                });
                break;
            case R.id.exam_answer_sheet:// 答题卡
                // The sheet list is rebuilt just before the dialog opens, so it reflects answers
                // made since it was last shown.
                initAnswerBeans();
                DialogUtils.examAnswerSheetDialog(this, answerBeans, new DialogUtils.I_examAnswerSheetDialog() {
                    @Override
                    public void onItemClick(int postion) {
                        //跳到点击位置
                        examViewPager.setCurrentItem(postion);
                    }
                });
                break;
            case R.id.exam_submit:// 交卷
                //提示有几道题没做
                int noAnswerNumber = getNoAnswerNumber();
                if (noAnswerNumber == 0) {
                    examSubmit(1);
                } else {
                    DialogUtils.currencyDialog(this, "您还有" + noAnswerNumber + "道题没做，确认交卷？", "取消", R.color.color_3E7EFF, "确定", R.color.color_E73928, true, new DialogUtils.I_CURRENCY_DIALOG() {
                        @Override
                        public void confirm(AlertDialog dialog) {
                            dialog.dismiss();
                            //交卷
                            examSubmit(1);
                        }

                        @Override
                        public void cancel(AlertDialog dialog) {
                            //继续答题
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }


    private void initPopupWindow(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View inflate = layoutInflater.inflate(R.layout.view_popup_exam_more, null, false);
        // Focusable popup, so a touch outside or back dismisses it.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view, 0, -50);
        View errorCorrectionView = inflate.findViewById(R.id.popup_error_correction);
        View removeErrorView = inflate.findViewById(R.id.popup_remove_error);
        errorCorrectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Reports the question on the current page using the chapter id, the item id and
                // its type.
                DialogUtils.feedBackDialog(ExamInfoActivity.this, chapter_category, chapterInfoItemBeans.get(selectedPosition).getId(), chapterInfoItemBeans.get(selectedPosition).getQtype());
            }
        });
        removeErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 最后 交卷 规则
     */
    private void examSubmit(int is_finish) {
        // Keys are built in the same slot order that initAssignment reads, so saved answers line
        // up when the paper is reopened.
        Map<String, UpLoadAnswer> upLoadAnswerMap = new LinkedHashMap<>();
        // 处理集合 重新赋值下
        int key = 1;
        for (int i = 0; i < chapterInfoItemBeans.size(); i++) {
            ChapterInfoItemBean chapterInfoItemBean = chapterInfoItemBeans.get(i);
            int type = chapterInfoItemBean.getQtype();
            String user = "";
            // Each sub-question of a type 2 or 3 item gets its own key; an empty string stands for
            // no answer.
            if (type == 2 || type == 3) {
                //含子题的题型
                ArrayList<QuItemBean> qu_list = chapterInfoItemBean.getQu_list();
                for (int j = 0; j < qu_list.size(); j++) {
                    QuItemBean quItemBean = qu_list.get(j);
                    user = TextUtils.isEmpty(quItemBean.getSelector_answer()) ? "" : quItemBean.getSelector_answer();
                    upLoadAnswerMap.put("index_" + key, new UpLoadAnswer(user));
                    key++;
                }
            } else {
                // Type 5 items take no key, so they shift no numbers.
                if (type != 5) {
                    //单选/多选/其他
                    user = !TextUtils.isEmpty(chapterInfoItemBean.getSelector_answer()) ? chapterInfoItemBean.getSelector_answer() : user;
                    upLoadAnswerMap.put("index_" + key, new UpLoadAnswer(user));
                    //记录某一题的答案
                    key++;
                }
            }
        }
        LogUtils.e("TAG 答题卡：", new Gson().toJson(upLoadAnswerMap));
        // The elapsed time is read from the countdown and sent with the answers.
        int currentDuration = timeCountUtils.getTimeDifference();
        // The is_finish argument decides the outcome: 1 submits the paper and opens its correction
        // screen with the returned result, finishing this one; 0 saves progress and only closes
        // this screen.
        ExamModel.examSubmit(this, chapter_category, mackInfoDataBean.getId(), new Gson().toJson(upLoadAnswerMap), is_finish, currentDuration, new JsonCallback<ExamSubmitBean>(this, true) {
            @Override
            public void onSuccess(Response<ExamSubmitBean> response) {
                ExamSubmitBean body = response.body();
                ToastUtils.show(ExamInfoActivity.this, body.getMsg());
                if (is_finish == 1) {
                    ExamCorrectionActivity.actionStart(ExamInfoActivity.this, pageType, chapter_category, body.getData(), true);
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * One sheet entry per answer slot, in slot order; every entry keeps its item's page index, so
     * tapping any sub-question of a compound item opens that item's page.
     */
    private void initAnswerBeans() {
        //构造对象
        answerBeans.clear();
        for (int i = 0; i < chapterInfoItemBeans.size(); i++) {
            ChapterInfoItemBean chapterInfoItemBean = chapterInfoItemBeans.get(i);
            int type = chapterInfoItemBean.getQtype();
            if (type == 2 || type == 3) {
                //含子题的题型
                ArrayList<QuItemBean> qu_list = chapterInfoItemBean.getQu_list();
                for (int j = 0; j < qu_list.size(); j++) {
                    QuItemBean quItemBean = qu_list.get(j);
                    // All sub-question entries of the current item are flagged as current.
                    AnswerBean answerBean = new AnswerBean(i == selectedPosition, i, chapterInfoItemBean.getQtype(), quItemBean.getAnswer(), quItemBean.getSelector_answer());
                    answerBeans.add(answerBean);
                }
            } else {
                //单选/多选/其他 有了选项的 可能性 (可为空)
                if (type != 5) {
                    AnswerBean answerBean = new AnswerBean(i == selectedPosition, i, chapterInfoItemBean.getQtype(), chapterInfoItemBean.getAnswer(), chapterInfoItemBean.getSelector_answer());
                    answerBeans.add(answerBean);
                }
            }
        }
    }

    /**
     * 获取没做的题目
     */
    private int getNoAnswerNumber() {
        // Both counters start at 1, so the offset cancels and the result is the number of
        // unanswered slots. For example, 5 slots with 3 answered gives allCount 6 and answeredCount
        // 4, which returns 2. A type 2/3 item counts one slot per sub-question, and type 5 counts
        // none.
        int allCount = 1;
        int answeredCount = 1;
        for (int i = 0; i < chapterInfoItemBeans.size(); i++) {
            ChapterInfoItemBean chapterInfoItemBean = chapterInfoItemBeans.get(i);
            int type = chapterInfoItemBean.getQtype();
            if (type == 2 || type == 3) {
                //含子题的题型
                ArrayList<QuItemBean> qu_list = chapterInfoItemBean.getQu_list();
                for (int j = 0; j < qu_list.size(); j++) {
                    QuItemBean quItemBean = qu_list.get(j);
                    if (!TextUtils.isEmpty(quItemBean.getSelector_answer())) {
                        answeredCount++;
                        //记录 有做过题的标记
                        is_Done = true;
                    }
                    allCount++;
                }
            } else {
                //单选/多选/其他 有了选项的 可能性 (可为空)
                if (type != 5) {
                    if (!TextUtils.isEmpty(chapterInfoItemBean.getSelector_answer())) {
                        answeredCount++;
                        //记录 有做过题的标记
                        is_Done = true;
                    }
                    allCount++;
                }
            }
        }

        return allCount - answeredCount;
    }

    /**
     * boundaryPosition is the boundary page. At the boundary the hint is shown, otherwise the pager
     * moves to targetPosition.
     */
    private void examLastOrNextQuestion(int boundaryPosition, String hint, int targetPosition) {
        // At the boundary only the hint is shown; otherwise setCurrentItem triggers
        // onPageSelected, which updates selectedPosition and the bottom bar.
        if (selectedPosition == boundaryPosition) {
            ToastUtils.show(this, hint);
            return;
        }
        examViewPager.setCurrentItem(targetPosition);//跳转到下一页 刷新fragment
    }

    @Override
    public void onPageSelected(int position) {

        // Must be set first, since the collect button and the popup read it.
        selectedPosition = position;
        //更新收藏状态
        upDataCollect(position);

        //上一个 更新图标 和颜色
        upDataNextAndLastQuestion(position, 0, R.mipmap.icon_exam_last_question, R.mipmap.icon_exam_last_question_true, exam_last_question);

        //下一个 更新图标 和颜色
        upDataNextAndLastQuestion(position, fragments.size() - 1, R.mipmap.icon_exam_next_question, R.mipmap.icon_exam_next_question_true, exam_next_question);

        //当前题号
        subject_number.setText(String.valueOf(position + 1));

        subject_progressBar.setProgress(position + 1);

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * 重写物理返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that a timed paper can ask before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void onBack() {
        switch (pageType) {
            case EXAM_TYPE_MO_NI://模拟考
            case EXAM_TYPE_ZHEN_TI://真题
                //统计是否有做题
                getNoAnswerNumber();
                // If no slot has been answered, the screen closes with no prompt and no
                // submission.
                if (!is_Done) {
                    finish();
                    return;
                }
                // A dismissed dialog leaves the user in the paper; confirm submits with is_finish
                // 0, which saves progress and closes, while cancel submits with is_finish 1.
                DialogUtils.currencyDialog(this, "该试卷暂未做完，请问是否退出", "交卷", R.color.color_3E7EFF, "保存进度", R.color.color_E73928, true, new DialogUtils.I_CURRENCY_DIALOG() {
                    @Override
                    public void confirm(AlertDialog dialog) {
                        dialog.dismiss();
                        examSubmit(0);
                    }

                    @Override
                    public void cancel(AlertDialog dialog) {
                        dialog.dismiss();
                        examSubmit(1);
                    }
                });

                break;
            case EXAM_TYPE_ALL_ANALYSIS:// 全部解析 直接返回
                finish();
                break;
            case EXAM_TYPE_ERROR_ANALYSIS:// 错误解析 直接返回
                finish();
                break;
        }
    }

    /**
     * 更新上一个/下一个位置的状态
     */
    private void upDataNextAndLastQuestion(int position, int boundaryPosition, int boundaryIcon, int activeIcon, TextView text) {
        int color = R.color.color_333333;
        int icon = activeIcon;
        if (position == boundaryPosition) {
            color = R.color.color_999999;
            icon = boundaryIcon;
        }
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), icon, null);
        text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        text.setTextColor(ContextCompat.getColor(this, color));
    }

    /**
     * postion 更新当前数据
     */
    private void upDataCollect(int postion) {
        //更新收藏
        ChapterInfoItemBean item = chapterInfoItemBeans.get(postion);
        // An is_collect of 1 shows the filled icon; any other value shows the outline.
        int mipmap = item.getIs_collect() == 1 ? R.mipmap.icon_collect_hover2 : R.mipmap.icon_collect_normal2;
        exam_collect.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), mipmap, null), null, null);
    }

    @Override
    public void nextPosition() {
        //后一页 如果已经是最后一页 就不需要进行下一题的跳入执行
        //这个题目数量 -1
        examLastOrNextQuestion(fragments.size() - 1, "最后一题！", selectedPosition + 1);
    }


    /**
     * 重写onActivityResult 接受答题卡返回位置
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results, so data is read only on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 1002 carries the answer sheet's chosen position, and -1 means none was
        // chosen.
        if (requestCode == 1002) {//答题卡
            int position = data.getIntExtra("ANSWER_POSITION", -1);
            if (position != -1) {//跳转位置
                examViewPager.setCurrentItem(position);
            }
        }
    }


}
