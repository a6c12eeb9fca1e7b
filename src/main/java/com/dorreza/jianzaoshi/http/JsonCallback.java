/*
 * Base OkGo callback that turns a response body into T with Gson and then checks the server's
 * status code. The target type comes from an explicit Type, an explicit Class, or the generic
 * argument of the anonymous subclass. The parsed object must be a BaseBean; codes 0 and 401 become
 * exceptions, which OkGo delivers to onError. onStart adds the login token header and the app,
 * platform and channel parameters to every request, and shows a loading dialog when one was built;
 * onFinish dismisses it.
 */
package com.dorreza.jianzaoshi.http;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.dorreza.jianzaoshi.base.BaseBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.MetaDataUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> tClass;
    private Context context;
    private AlertDialog loadingDialog;
    private boolean isShowLoading = false;

    /**
     * Always builds a loading dialog, unlike the two-argument form, which builds one only when
     * asked.
     */
    public JsonCallback(Context context) {
        super();
        this.context = context;
        this.loadingDialog = DialogUtils.loadingDialog(context);
    }

    /**
     * This form and the Type form leave context and the dialog null, so no dialog is shown and
     * onStart and onError get a null context.
     */
    public JsonCallback(Class<T> tClass) {
        super();
        this.tClass = tClass;
    }

    public JsonCallback(Type type) {
        super();
        this.type = type;
    }

    public JsonCallback(Context context, boolean isShowLoading) {
        super();
        this.context = context;
        this.isShowLoading = isShowLoading;
        if (isShowLoading) {
            this.loadingDialog = DialogUtils.loadingDialog(context);
        }
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body returns null at once, skipping the status check below.
        if (body == null) return null;
        T data = null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (type != null) data = gson.fromJson(jsonReader, type);
        else if (tClass != null) data = gson.fromJson(jsonReader, tClass);
        else {
            // Reads T from the subclass declaration, as in new JsonCallback<TabLayoutBean>(ctx,
            // false) {...}, which gives TabLayoutBean; a callback that is not a parameterized
            // subclass fails this cast with ClassCastException.
            Type genType = getClass().getGenericSuperclass();
            Type[] typeArguments = ((ParameterizedType) genType).getActualTypeArguments();
            data = gson.fromJson(jsonReader, typeArguments[0]);
        }
        //判断错误或异常
        BaseBean baseBean = (BaseBean) data;
        // The server's message becomes the exception message, so in onError it reaches the default
        // branch and is shown as a toast.
        if (baseBean.getCode() == 0 || 401 == baseBean.getCode()) {
            throw new IllegalStateException(baseBean.getMsg());
        }
        return data;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        int code = response.code();
        Throwable exception = response.getException();
        LogUtils.e("JsonCallback", "onError: code:" + code + "  :错误信息:" + exception.getMessage());
        // A code of 401 logs the user out, and -1 is handled as a failed connection with a fixed
        // message.
        switch (code) {
            case 401:// 401登录失效
                MMKVUtils.logOut(context, 1);
                break;
            case -1://请求错误
                ToastUtils.show(context, "当前网络链接失败，请稍后再试！");
                break;
            default:
                // These two server messages are left silent, while any other message is shown to
                // the user.
                if (!"暂无试卷".equals(exception.getMessage()) && !"暂无图片".equals(exception.getMessage())) {
                    ToastUtils.show(context, exception.getMessage());
                }
                break;
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (loadingDialog != null) loadingDialog.show();
        // The token header is added only while logged in, so requests made before login go out
        // without it.
        if (MMKVUtils.isLogin()) {
            request.headers("token", MMKVUtils.getLoginData().getToken());
        }
        request.params("appver", "1.0.8");
        request.params("ostype", 2);
        request.params("cid", MetaDataUtils.getChannel(context));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after both success and error, so the dialog shown in onStart is closed either way.
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
