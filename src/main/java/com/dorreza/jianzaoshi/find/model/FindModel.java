/*
 * Builds paged GET requests for article lists and sends them through OkGo, and the caller's
 * JsonCallback turns the reply into an ArticleListBean. Both methods fix the page size at 10 and
 * add subject_id only when it is non-empty. getArticle also sends type 1 and calls API.ARTICLE_2,
 * while getIndex calls API.INDEX_2 without a type.
 */
package com.dorreza.jianzaoshi.find.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorreza.jianzaoshi.information.bean.ArticleListBean;
import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class FindModel {

    public static void getArticle(Context context, int page, String subject_id, JsonCallback<ArticleListBean> jsonCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("page_size", 10);
        httpParams.put("type", 1);
        // A null or empty subject_id leaves the parameter out entirely, so no subject filter is
        // sent.
        if (!TextUtils.isEmpty(subject_id)) {
            httpParams.put("subject_id", subject_id);
        }
        // Tagging with the context lets OkGo cancel every request carrying that tag in one call,
        // for example when the screen goes away.
        OkGo.<ArticleListBean>get(API.ARTICLE_2)
                .tag(context)
                .params(httpParams)
                .execute(jsonCallback);
    }

    public static void getIndex(Context context, int page, String subject_id, JsonCallback<ArticleListBean> jsonCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("page_size", 10);
        if (!TextUtils.isEmpty(subject_id)) {
            httpParams.put("subject_id", subject_id);
        }
        OkGo.<ArticleListBean>get(API.INDEX_2)
                .tag(context)
                .params(httpParams)
                .execute(jsonCallback);
    }
}
