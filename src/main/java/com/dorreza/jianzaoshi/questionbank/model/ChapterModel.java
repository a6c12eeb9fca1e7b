/*
 * Fetches chapter data with OkGo GET requests and passes each parsed result to the caller's
 * JsonCallback. Every request is tagged with the given Context, so pending calls can be cancelled
 * together through OkGo's tag. The methods are static, share no state and can be called in any
 * order.
 */
package com.dorreza.jianzaoshi.questionbank.model;

import android.content.Context;

import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterBean;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterInfoBean;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterTopBean;
import com.lzy.okgo.OkGo;

public class ChapterModel {

    /**
     * 获取章节顶部数据
     * @param context 上下文参数 主要用于取消加载
     */
    public static void getChapterTopData(Context context,JsonCallback<ChapterTopBean> callback){
        // Sends no query parameters, so the result is the same for any caller.
        OkGo.<ChapterTopBean>get(API.CHAPTER_TYPE)
                .tag(context)
                .execute(callback);
    }

    /**
     * 获取章节列表
     */
    public static void getChapterList(Context context, int subject_id, JsonCallback<ChapterBean> callback){
        // The int subject id goes out as the query parameter "subject_id".
        OkGo.<ChapterBean>get(API.CHAPTER_LIST)
                .tag(context)
                .params("subject_id", subject_id)
                .execute(callback);
    }

    /**
     * Fetches the detail for one chapter, sending ex_chapter_id unchanged as a string query
     * parameter.
     */
    public static void getChapterInfo(Context context, String ex_chapter_id,JsonCallback<ChapterInfoBean> callback){
        OkGo.<ChapterInfoBean>get(API.CHAPTER_ITEM_INFO)
                .tag(context)
                .params("ex_chapter_id",ex_chapter_id)
                .execute(callback);
    }
}
