/*
 * Static helpers that send two account requests through OkGo: a feedback submission, which is
 * checked locally before any request goes out, and an account cancellation. On success both finish
 * the screen they were called from, so the Context passed in must be an Activity.
 */
package com.dorreza.jianzaoshi.mine.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorreza.jianzaoshi.base.BaseBean;
import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MineModel {
    //问题反馈
    public static void addFeedback(Context context, String content, String contact) {
        // Each check shows a toast and returns before the request, so nothing is sent for empty
        // content, content over 300 characters or an empty contact. Exactly 300 characters passes.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(context, "请输入问题内容");
            return;
        }
        if (content.length() > 300) {
            ToastUtils.show(context, "最多输入300内容");
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.show(context, "联系方式不能为空");
            return;
        }

        // Tagging with the context lets OkGo requests be cancelled by that tag. Both fields travel
        // as query parameters of a GET.
        OkGo.<BaseBean>get(API.ADD_FEEDBACK)
                .tag(context)
                .params("content", content)
                .params("contact", contact)
                .execute(new JsonCallback<BaseBean>(context, true) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        ToastUtils.show(context, "问题反馈成功！");
                        ((Activity) context).finish();
                    }
                });
    }

    //注销
    public static void cancellation(Context context) {
        OkGo.<BaseBean>get(API.CANCELLATION)
                .tag(context)
                .execute(new JsonCallback<BaseBean>(context, true) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The logout call runs before finish, while the Activity is still usable
                        // as a Context.
                        MMKVUtils.logOut(context, 1);
                        ((Activity) context).finish();
                    }
                });
    }

}
