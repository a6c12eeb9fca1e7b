package com.dorreza.jianzaoshi.utils;

import android.text.TextUtils;

/**
 * Wraps an HTML fragment in a page for the WebViews: scaled to the screen width, images no wider
 * than the view.
 */
public class HtmlUtils {

    public static String getHtmlData(String body) {
        return getHtmlData(body, null);
    }

    /**
     * A non-empty title (a question type such as "单项选择题", or an article title) is shown in bold
     * before the body.
     */
    public static String getHtmlData(String body, String title) {
        String head = "<head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:0;word-wrap:break-word;}img{max-width:100%;height:auto;}</style></head>";
        String titleHtml = TextUtils.isEmpty(title) ? "" : "<b>" + TextUtils.htmlEncode(title) + "</b> ";
        return "<html>" + head + "<body>" + titleHtml + body + "</body></html>";
    }
}
