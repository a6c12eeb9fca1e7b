/*
 * Sends OkGo requests to two API endpoints: a user-data POST and a picture-list GET. Both tag the
 * request with the given Context, and getPic hands the parsed PicBean response to the caller's
 * callback.
 */
package com.dorreza.jianzaoshi.main.Model;

import android.content.Context;

import com.dorreza.jianzaoshi.base.BaseBean;
import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.main.bean.PicBean;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MainModel {
    public static void getUserData(Context context) {
        // Returns before the request is built when not logged in, so no user call is made.
        if (MMKVUtils.isLogin() == false) return;
        OkGo.<BaseBean>post(API.USER)
                .tag(context)
                .execute(new JsonCallback<BaseBean>(context, false) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                    }
                });
    }

    public static void getPic(Context context, int position, JsonCallback<PicBean> callback) {
        OkGo.<PicBean>get(API.PIC_LIST)
                .tag(context)
                .params("position", position)
                .execute(callback);
    }
}
