/*
 * Static network helpers for the information screens. getArticle and getIndex request pages of
 * articles, and getArticleInfo requests one article's details; all three are OkGo GET requests
 * tagged with the caller's Context. Results go to the supplied JsonCallback. actionMetaTypeArticle
 * picks how to open an article from its metatype: either it fetches the full details first, or it
 * opens WebActivity straight away with the list item.
 */
package com.dorreza.jianzaoshi.information.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.information.bean.ArticleInfoDataBean;
import com.dorreza.jianzaoshi.information.bean.ArticleItemBean;
import com.dorreza.jianzaoshi.information.bean.ArticleListBean;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.dorreza.jianzaoshi.web.WebActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class InformationModel {

    public static void getArticle(Context context, int page, String subject_id, final JsonCallback<ArticleListBean> callback) {
        HttpParams httpParams = new HttpParams();
        // The page number is sent as given and page_size is fixed at 10, so a caller can detect
        // the last page when it receives fewer than 10 items.
        httpParams.put("page", page);
        httpParams.put("page_size", 10);
        // A null or empty subject_id leaves it out, so the list is not filtered by subject.
        if (!TextUtils.isEmpty(subject_id)) {
            httpParams.put("subject_id", subject_id);
        }
        // The request is tagged with the Context, which lets requests be grouped by that tag when
        // the screen goes away.
        OkGo.<ArticleListBean>get(API.ARTICLE_2)
                .tag(context)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 首页资讯
     */
    public static void getIndex(Context context, int page, String subject_id, final JsonCallback<ArticleListBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("page_size", 10);
        // The same rule as getArticle applies: an empty or null subject_id is left out of the
        // query.
        if (!TextUtils.isEmpty(subject_id)) {
            httpParams.put("subject_id", subject_id);
        }
        OkGo.<ArticleListBean>get(API.INDEX_2)
                .tag(context)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * Only article_id is sent. The ArticleItemBean inside the response's data field is what
     * WebActivity later displays.
     */
    public static void getArticleInfo(Context context, String article_id, final JsonCallback<ArticleInfoDataBean> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("article_id", article_id);
        OkGo.<ArticleInfoDataBean>get(API.ARTICLE_2_INFO)
                .tag(context)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 详情内容
     */
    public static void actionMetaTypeArticle(Context context, ArticleItemBean itemData) {
        // metatype 1 needs a second request for the full article before opening it. Metatype 2
        // already carries enough to open the web page. Any other value only shows a toast.
        switch (itemData.getMetatype()) {
            case 1:
                getArticleInfo(context, itemData.getId(), new JsonCallback<ArticleInfoDataBean>(context, true) {
                    @Override
                    public void onSuccess(Response<ArticleInfoDataBean> response) {
                        // The fetched detail bean, not the list item, is handed to WebActivity.
                        // This means the page shows the server's full article data.
                        ArticleItemBean resultBean = response.body().getData();
                        WebActivity.actionStart(context, resultBean, "资讯详情");
                    }
                });
                break;
            case 2:
                WebActivity.actionStart(context, itemData, "资讯详情");//直接进入web
                break;
            default:
                // The toast includes the raw metatype so an unexpected value is visible to the
                // user.
                ToastUtils.show(context, "未知的详情类型type:" + itemData.getMetatype());
                break;
        }
    }
}
