/*
 * Renders a question's stem or its analysis as text, HTML in a WebView, or a tappable rounded
 * image, chosen by a numeric type. The two setters share the same views and the stored qs_content,
 * which onClick reuses to open the image dialog.
 */
package com.dorreza.jianzaoshi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.dorreza.jianzaoshi.utils.HtmlUtils;

public class QSHeaderView extends RelativeLayout implements View.OnClickListener {


    private final TextView string_content;
    private final ImageView image_content;
    private final WebView webView_content;
    private final TextView content;
    private int qs_type;
    /**
     * Last content passed to either setter; onClick shows it in the image dialog.
     */
    private String qs_content;

    public QSHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.header_view_type, this, true);
        content = findViewById(R.id.content);
        string_content = findViewById(R.id.string_content);
        webView_content = findViewById(R.id.webView_content);
        image_content = findViewById(R.id.image_content);
        // A transparent WebView lets the layout's own background show behind HTML content.
        webView_content.setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Type 2 loads data as HTML, type 3 loads it as a rounded image with corner value 20, and any
     * other type shows it as plain text.
     */
    public void setAnalysisData(int type, String data) {
        this.qs_type = type;
        this.qs_content = data;
        switch (type) {
            case 2:
                // Neither setter hides the views it does not use, so their visibility stays as the
                // layout or an earlier call left it.
                webView_content.setVisibility(VISIBLE);
                webView_content.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(data),
                        "text/html", "utf-8", null);
                break;
            case 3:
                image_content.setVisibility(VISIBLE);
                GlideUtils.initRoundedImage(getContext(), data, image_content, 20);
                image_content.setOnClickListener(this);
                break;
            default:
                string_content.setVisibility(VISIBLE);
                string_content.setText(data);
                break;
        }
    }

    /**
     * qs_content holds image or HTML content. With type 3, data is shown as text above the image
     * loaded from qs_content. Any other type renders both through getHtmlData(qs_content, data).
     */
    public void setStemData(int type, String qs_content, String data) {
        this.qs_type = type;
        this.qs_content = qs_content;
        switch (type) {
            case 3:
                // The plain text goes in content, not string_content, so stem text and analysis
                // text use different TextViews.
                content.setVisibility(VISIBLE);
                content.setText(data);
                image_content.setVisibility(VISIBLE);
                GlideUtils.initRoundedImage(getContext(), qs_content, image_content, 20);
                image_content.setOnClickListener(this);
                break;
            default:
                webView_content.setVisibility(VISIBLE);
                webView_content.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(qs_content, data),
                        "text/html", "utf-8", null);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_content:
                // Because qs_content is overwritten by each setter call, the dialog always shows
                // the image from the latest call.
                DialogUtils.imagesDialog(getContext(), qs_content, null);
                break;

        }
    }

}
