/*
 * Builds the answer-explanation footer for one question from a ChapterInfoItemBean, picking how to
 * render the explanation content by its metatype. Type 2 is treated as HTML and shown in a
 * WebView. Type 3 is treated as an image address loaded through Glide, and tapping it opens the
 * image in a dialog. Anything else is shown as plain text.
 */
package com.dorreza.jianzaoshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.dorreza.jianzaoshi.utils.HtmlUtils;

public class AnalysisShow extends LinearLayout implements View.OnClickListener {

    /**
     * Kept so onClick can reopen the same image content after the constructor has finished.
     */
    private ChapterInfoItemBean itemBean;

    public AnalysisShow(Context context, @Nullable AttributeSet attrs, ChapterInfoItemBean itemBean) {
        super(context, attrs);
        this.itemBean = itemBean;
        LayoutInflater.from(context).inflate(R.layout.foot_view_analysis_show, this, true);
        TextView answer_analysis = findViewById(R.id.answer_analysis);
        WebView webView_answer_analysis = findViewById(R.id.webView_answer_analysis);
        ImageView image_answer_analysis = findViewById(R.id.image_answer_analysis);

        // Only the view matching the metatype is made visible; the other two keep whatever
        // visibility the inflated layout gives them.
        if (2 == itemBean.getAn_detail_metatype()) {
            webView_answer_analysis.setVisibility(VISIBLE);
            // The null base URL and null history URL load the wrapped HTML as an in-memory page
            // rather than from a site.
            webView_answer_analysis.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(itemBean.getAn_detail_content()),
                    "text/html", "utf-8", null);
        } else if (3 == itemBean.getAn_detail_metatype()) {
            image_answer_analysis.setVisibility(VISIBLE);
            GlideUtils.intoImageView(getContext(), itemBean.getAn_detail_content(), image_answer_analysis);
            // Only the image branch registers the click listener, so onClick can only ever see the
            // image view.
            image_answer_analysis.setOnClickListener(this);
        } else {
            answer_analysis.setVisibility(VISIBLE);
            answer_analysis.setText(itemBean.getAn_detail_content());
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_answer_analysis:
                DialogUtils.imagesDialog(getContext(), itemBean.getAn_detail_content(), null);
                break;
            default:
                break;
        }
    }
}
