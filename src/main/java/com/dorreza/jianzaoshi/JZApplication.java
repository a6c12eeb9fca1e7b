/*
 * Sets up process-wide services once when the application starts: MMKV key-value storage, the
 * LiveEventBus configuration and the shared OkGo HTTP client. onCreate runs these in sequence, and
 * initOKGO builds the one OkHttpClient that OkGo requests go through.
 */
package com.dorreza.jianzaoshi;

import android.app.Application;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class JZApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // MMKV has to be initialized before any storage read, so it runs first; the root directory
        // it returns is logged.
        String rootDir = MMKV.initialize(this);
        LogUtils.e("JZApplication",rootDir);

        LiveEventBus.config()
                .lifecycleObserverAlwaysActive(true);

        initOKGO(this);


    }

    /**
     * Builds a client with 10-second read, write and connect timeouts and a logging interceptor.
     * It then installs that client in OkGo with caching off (NO_CACHE, cache time -1) and the
     * retry count set to 0, so by default a failed request is not repeated.
     */
    private void initOKGO(JZApplication application) {
        //创建OKHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // API.IS_RELEASE picks the level: NONE prints nothing in release builds, and BODY prints
        // full request and response bodies otherwise.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("--JZ--");      //log打印级别，决定了log显示的详细程度
        //这里设置日志级别
        HttpLoggingInterceptor.Level level = API.IS_RELEASE ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY;
        loggingInterceptor.setPrintLevel(level);         //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);                             //添加OkGo默认debug日志
        //超时时间设置
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);                      //全局的读取超时时间
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);                     //全局的写入超时时间
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);                   //全局的连接超时时间


        //自定义OkHttpClient
        OkGo.getInstance().init(application)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(0);
    }

}
