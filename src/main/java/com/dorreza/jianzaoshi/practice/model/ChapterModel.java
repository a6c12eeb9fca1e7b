/*
 * Wraps the app's practice-related HTTP endpoints as static methods that build OkGo requests, tag
 * each one with the calling Context, add query or form parameters and pass the parsed response to
 * a JsonCallback. Most methods take the caller's callback, while feedback and upDataString supply
 * their own callback that only shows a toast or logs the reply. Many requests send a
 * chapter_category value instead of the raw subject id, and getChapterCategory translates it.
 * getTabLayoutData and getQuestionsList instead read the subject from the locally stored subject
 * data held by MMKVUtils.
 */
package com.dorreza.jianzaoshi.practice.model;

import android.content.Context;
import android.util.Log;

import com.dorreza.jianzaoshi.base.BaseBean;
import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.practice.bean.ChapterBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoBean;
import com.dorreza.jianzaoshi.practice.bean.CollectDataBean;
import com.dorreza.jianzaoshi.practice.bean.MockBean;
import com.dorreza.jianzaoshi.practice.bean.MockInfoBean;
import com.dorreza.jianzaoshi.practice.bean.PracticeIndexBean;
import com.dorreza.jianzaoshi.practice.bean.TabLayoutBean;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ChapterModel {

    /**
     * 获取章节列表
     */
    public static void getChapterList(Context context, int subject_id, JsonCallback<ChapterBean> callback) {
        // Tagging the request with the context lets OkGo cancel all requests made under that tag
        // at once, for example when the screen closes. The parsed ChapterBean goes straight to the
        // caller's callback.
        OkGo.<ChapterBean>get(API.CHAPTER_LIST)
                .tag(context)
                .params("subject_id", subject_id)
                .execute(callback);
    }

    /**
     * 获取章节数据
     */
    public static void getChapterInfo(Context context, int subject_id, String chapter_id, JsonCallback<ChapterInfoBean> callback) {
        // Only the chapter id is sent, under the key ex_chapter_id, as the given String.
        OkGo.<ChapterInfoBean>get(API.CHAPTER_ITEM_INFO)
                .tag(context)
                .params("ex_chapter_id", chapter_id)
                .execute(callback);
    }

    /**
     * 获取练习首页数据
     */
    public static void getPracticeIndex(Context context, int subject_id, JsonCallback<PracticeIndexBean> callback) {
        // The subject goes through getChapterCategory first, so subject 1 is sent as
        // chapter_category 29.
        OkGo.<PracticeIndexBean>get(API.PRACTICE_INDEX)
                .tag(context)
                .params("chapter_category", getChapterCategory(subject_id))
                .execute(callback);
    }

    /**
     * 收藏/取消收藏，action 为 1 时取消收藏
     */
    public static void actonCollect(int action, Context context, int subject_id, int ex_id, int qtype, int three_category_id, JsonCallback<BaseBean> callback) {
        // Any action other than 1, such as 0 or 2, selects the add endpoint. The other four values
        // are sent the same way for add and delete.
        OkGo.<BaseBean>get(action == 1 ? API.COLLECT_DELETE : API.COLLECT_ADD)
                .tag(context)
                .params("chapter_category", getChapterCategory(subject_id))
                .params("ex_id", ex_id)
                .params("qtype", qtype)
                .params("three_category_id", three_category_id)
                .execute(callback);
    }

    /**
     * 获取我的收藏
     */
    public static void myCollect(Context context, int subject_id, JsonCallback<CollectDataBean> callback) {
        OkGo.<CollectDataBean>get(API.MY_COLLECT)
                .tag(context)
                .params("chapter_category", getChapterCategory(subject_id))
                .execute(callback);
    }

    /**
     * 获取我的收藏数据
     */
    public static void getCollect(Context context, int subject_id, int qtype, int page, JsonCallback<ChapterInfoBean> callback) {
        // Collected questions are fetched one page at a time and filtered by qtype under the
        // translated category.
        OkGo.<ChapterInfoBean>get(API.COLLECT_DATA)
                .tag(context)
                .params("chapter_category", getChapterCategory(subject_id))
                .params("qtype", qtype)
                .params("page", page)
                .execute(callback);
    }

    /**
     * 获取随机题目数据
     */
    public static void chapterRandom(Context context, int subject_id, int page, int three_chaptercate_id, JsonCallback<ChapterInfoBean> callback) {
        // Random questions are paged by page and narrowed by the value sent under the key
        // three_chaptercate_id.
        OkGo.<ChapterInfoBean>get(API.CHAPTER_RANDOM)
                .tag(context)
                .params("chapter_category", getChapterCategory(subject_id))
                .params("page", page)
                .params("three_chaptercate_id", three_chaptercate_id)
                .execute(callback);
    }

    /**
     * 问题反馈
     */
    public static void feedback(Context context, int subject_id, int ex_id, int qtype, String suggest) {
        // No callback is taken, so the caller gets no result. The anonymous JsonCallback is built
        // with the context and true, and it only shows a toast on success.
        OkGo.<BaseBean>get(API.CORRECTION_ADD)
                .tag(context)
                .params("chapter_category", getChapterCategory(subject_id))
                .params("ex_id", ex_id)
                .params("qtype", qtype)
                .params("suggest", suggest)
                .execute(new JsonCallback<BaseBean>(context, true) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        ToastUtils.show(context, "问题已反馈！");
                    }
                });
    }

    /**
     * 获取TabLayout数据，科目取自本地保存的科目
     */
    public static void getTabLayoutData(Context context, int subject_id, JsonCallback<TabLayoutBean> callback) {
        // The subject id is read from the stored subject data at request time, so it reflects
        // whichever subject was last saved.
        OkGo.<TabLayoutBean>get(API.GET_TAB_LAYOUT_DATA2)
                .tag(context)
                .params("subject_id", MMKVUtils.getSubjectData().getSubject_id())
                .execute(callback);
    }

    /**
     * 获取试题列表，科目取自本地保存的科目
     *
     * @param paper_type             试卷类型
     * @param three_chapter_cate_id  章节id
     */
    public static void getQuestionsList(Context context, int subject_id, int paper_type, int three_chapter_cate_id, int page, JsonCallback<MockBean> callback) {
        // The category is derived from the stored subject id. The chapter id goes out under the
        // key three_chapcate_id, which is not the key that chapterRandom uses.
        OkGo.<MockBean>get(API.GET_QUESTIONS_LIST)
                .tag(context)
                .params("chapter_category", getChapterCategory(MMKVUtils.getSubjectData().getSubject_id()))
                .params("paper_type", paper_type)
                .params("three_chapcate_id", three_chapter_cate_id)
                .params("page", page)
                .execute(callback);
    }

    /**
     * 查询模拟考试信息
     */
    public static void getMockInfoData(Context context, int subject_id, int paper_id, JsonCallback<MockInfoBean> callback) {
        // paper_id selects the mock exam whose information is fetched, together with the
        // translated category.
        OkGo.<MockInfoBean>get(API.GET_MOCK_INFO)
                .tag(context)
                .params("chapter_category", getChapterCategory(subject_id))
                .params("paper_id", paper_id)
                .execute(callback);
    }

    /**
     * 获取考试数据试题列表
     */
    public static void getExamInfoList(Context context, String questions, JsonCallback<ChapterInfoBean> callback) {
        // The questions string is used as the whole request URL, so it must be a complete address.
        // No parameters are added.
        OkGo.<ChapterInfoBean>get(questions)
                .tag(context)
                .execute(callback);
    }

    /**
     * @param data 提交考试数据字符串
     */
    public static void upDataString(Context context, int subject_id, String data) {
        Log.e("TAG", data);
        // This request is a POST, unlike the others, so chapter_category and data are sent as post
        // parameters.
        OkGo.<BaseBean>post(API.EXAM_ADD_QUESTION_COUNT)
                .tag(context)
                .params("chapter_category", getChapterCategory(subject_id))
                .params("data", data)
                .execute(new JsonCallback<BaseBean>(context, false) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The server's message is only logged. Nothing is returned to the caller.
                        LogUtils.e("TAG", response.body().getMsg());
                    }
                });
    }

    /**
     * Maps a subject id to the chapter_category value sent by the requests above. Subject 1
     * becomes 29 and subject 9 becomes 19. Any other id, for example 5, falls through the switch
     * and is returned unchanged as 5.
     */
    public static int getChapterCategory(int subject_id) {
        switch (subject_id) {
            case 1:
                return 29;
            case 9:
                return 19;
        }
        return subject_id;
    }
}
