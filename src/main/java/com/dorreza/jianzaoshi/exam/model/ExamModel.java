/*
 * Static request builders for the exam endpoints: exam-paper submission, paper lists, record
 * lists, paper detail, and the wrong-answer notebook's counts, list and deletion. Each call sends
 * its query through OkGo to a URL from API, tags the request with the given context, and hands the
 * parsed reply to the caller's JsonCallback. Every method passes its chapter category through
 * getChapterCategory before sending it, so callers pass the app's own category number.
 */
package com.dorreza.jianzaoshi.exam.model;

import android.content.Context;

import com.dorreza.jianzaoshi.base.BaseBean;
import com.dorreza.jianzaoshi.exam.bean.ExamPapersListBean;
import com.dorreza.jianzaoshi.exam.bean.ExamSubmitBean;
import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoBean;
import com.dorreza.jianzaoshi.practice.bean.CollectDataBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class ExamModel {

    //提交试卷
    public static void examSubmit(Context context, int chapterCategory, int examPapersId, String userAnswer, int isFinish, int currentDuration, JsonCallback<ExamSubmitBean> callback) {
        // Submission is the only POST here; the other calls send their values as GET query
        // parameters.
        HttpParams params = new HttpParams();
        params.put("chapter_category", getChapterCategory(chapterCategory));
        params.put("paper_id", examPapersId);
        params.put("user_answer", userAnswer);
        params.put("is_finish", isFinish);
        params.put("current_duration", currentDuration);
        OkGo.<ExamSubmitBean>post(API.EXAM_SUBMIT).tag(context).params(params).execute(callback);
    }

    //试卷列表
    public static void examGetPagersList(Context context, int chapterCategory, int page, JsonCallback<ExamPapersListBean> callback) {
        OkGo.<ExamPapersListBean>get(API.EXAM_PAPERS_LIST).tag(context)
                .params("chapter_category", getChapterCategory(chapterCategory))
                .params("page", page)
                .execute(callback);
    }

    //考试记录列表
    public static void examGetPagersRecordList(Context context, int chapterCategory, int paperId, int page, JsonCallback<ExamPapersListBean> callback) {
        OkGo.<ExamPapersListBean>get(API.EXAM_PAPERS_RECORD_LIST).tag(context)
                .params("chapter_category", getChapterCategory(chapterCategory))
                .params("paper_id", paperId)
                .params("page", page)
                .execute(callback);
    }

    //试卷详情
    public static void getExamDetail(Context context, int chapterCategory, int id, JsonCallback<ExamSubmitBean> callback) {
        OkGo.<ExamSubmitBean>get(API.EXAM_PARERS_DETAIL).tag(context)
                .params("chapter_category", getChapterCategory(chapterCategory))
                .params("id", id)
                .execute(callback);
    }

    //错题 数量
    public static void getExamErrorNumData(Context context, int chapterCategory, JsonCallback<CollectDataBean> callback) {
        OkGo.<CollectDataBean>get(API.EXAM_ERROR_NUMBER).tag(context)
                .params("chapter_category", getChapterCategory(chapterCategory))
                .execute(callback);
    }

    //错题 列表
    public static void getExamErrorList(Context context, int chapter_category, int qtype, int page, JsonCallback<ChapterInfoBean> callback) {
        OkGo.<ChapterInfoBean>get(API.EXAM_ERROR_LIST).tag(context)
                .params("chapter_category", getChapterCategory(chapter_category))
                .params("qtype", qtype)
                .params("page", page)
                .execute(callback);
    }

    //错题 删除
    public static void delExamErrorItem(Context context, int chapter_category, int two_chapcate_id, int qtype, int ex_id, JsonCallback<BaseBean> callback) {
        // The deletion is sent as a GET, with the category, sub-category, question type and
        // question id in the query.
        OkGo.<BaseBean>get(API.EXAM_ERROR_DEL).tag(context)
                .params("chapter_category", getChapterCategory(chapter_category))
                .params("two_chapcate_id", two_chapcate_id)
                .params("qtype", qtype)
                .params("ex_id", ex_id)
                .execute(callback);
    }

    /**
     * Maps two app category numbers to the server's numbers and passes every other value through:
     * 1 becomes 29, 9 becomes 19, and 5 stays 5.
     */
    public static int getChapterCategory(int chapterCategory) {
        switch (chapterCategory) {
            case 1:
                chapterCategory = 29;
                break;
            case 9:
                chapterCategory=19;
                break;
        }
        return chapterCategory;
    }
}
