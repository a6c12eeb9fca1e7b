/*
 * Shows a screen with a back button, a title and a WebView. Each actionStart variant fills the
 * intent, one with a URL and one with a Serializable ArticleItemBean. When initView finds the
 * article extra, it shows the article's content wrapped by HtmlUtils; otherwise it loads the URL.
 * The title extra goes to the title bar in both cases.
 */
package com.dorreza.jianzaoshi.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.information.bean.ArticleItemBean;
import com.dorreza.jianzaoshi.utils.HtmlUtils;

/**
 * A title bar over a WebView. It loads a URL (web pages and the agreement pages in the assets), or
 * shows an article's HTML content.
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These intent extra keys are shared by actionStart and initView. Renaming one side without
     * the other loses the value.
     */
    private static final String WEB_URL = "WEB_URL";
    private static final String WEB_TITLE = "WEB_TITLE";
    private static final String WEB_ARTICLE = "WEB_ARTICLE";

    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, ArticleItemBean bean, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_ARTICLE, bean);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.view_title)).setText(getIntent().getStringExtra(WEB_TITLE));

        WebView webView = findViewById(R.id.webView_content);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The article takes priority, so a URL extra is ignored whenever an article is present.
        // getSerializableExtra returns null when the URL variant of actionStart was used.
        ArticleItemBean bean = (ArticleItemBean) getIntent().getSerializableExtra(WEB_ARTICLE);
        if (bean != null) {
            // bean.getTitle() is shown in bold at the top of the page. It is separate from the
            // WEB_TITLE text in the bar, which comes from the caller.
            webView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(bean.getContent(), bean.getTitle()),
                    "text/html", "utf-8", null);
        } else {
            webView.loadUrl(getIntent().getStringExtra(WEB_URL));
        }
    }

    /**
     * There is nothing to fetch here, because the content comes wholly from the intent.
     */
    @Override
    protected void getData(int pageCount, boolean isLoadMore) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back) {
            finish();
        }
    }
}
