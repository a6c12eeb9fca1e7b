// Stand-in for OkGo's AbsCallback (OkGo is not served). Order: onStart on the calling thread, before
// the request is built; convertResponse on an OkHttp thread; then onSuccess or onError, and onFinish,
// on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** Headers and params added here are sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** Turns the HTTP response (status below 400) into the body; a throw goes to onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
