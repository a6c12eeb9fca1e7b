/*
 * Shows the entry screen for random practice, with a colored prompt and a start button. Tapping
 * start opens ChapterActivity in random mode for the current subject and the chapter category id
 * given to newInstance, but only when the user is logged in. Otherwise it opens the login screen.
 * getData does nothing.
 */
package com.dorreza.jianzaoshi.exam.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.utils.MMKVUtils;

public class TabRandomExamFragment extends BaseFragment {

    private static final String ARG_THREE_CHAPTER_CATE_ID = "three_chaptercate_id";

    /**
     * Read from the arguments in onCreate. It stays 0 when there are no arguments or the key is
     * missing.
     */
    private int three_chaptercate_id;

    public static TabRandomExamFragment newInstance(int index, int three_chaptercate_id) {
        TabRandomExamFragment fragment = new TabRandomExamFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_THREE_CHAPTER_CATE_ID, three_chaptercate_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            three_chaptercate_id = getArguments().getInt(ARG_THREE_CHAPTER_CATE_ID);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        view.findViewById(R.id.to_random_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //随机模拟开始做题
                if (MMKVUtils.isLogin()) {
                    ChapterActivity.actionStartRandom(getActivity(), ChapterActivity.ACTION_TYPE_RANDOM, MMKVUtils.getSubjectData().getSubject_id(), "随机练习", three_chaptercate_id);
                } else {
                    UmLoginActivity.actionStart(getActivity(), 0);
                }
            }
        });
        TextView textView = view.findViewById(R.id.show_random);
        // The single-argument Html.fromHtml turns the font colors and the line break built by
        // initTextColor into styled text.
        textView.setText(Html.fromHtml(initTextColor("将为您随机生成", "20道", "易错题型进行练习")));
    }

    /**
     * Builds an HTML string with str1 in gray, a line break, str2 in the accent color, and then
     * str3 in gray on the same line as str2. For example, ("A", "B", "") gives only the first
     * three parts, ending after B's closing font tag.
     */
    public String initTextColor(String str1, String str2, String str3) {
        StringBuffer sb = new StringBuffer();
        sb.append("<font color=\"#666666\">");
        sb.append(str1);
        sb.append("</font>");
        sb.append("<br />");
        sb.append("<font color=\"#5468FF\">");
        sb.append(str2);
        sb.append("</font>");
        // A null or empty str3 is left out entirely rather than emitting an empty font tag.
        if (!TextUtils.isEmpty(str3)) {
            sb.append("<font color=\"#666666\">");
            sb.append(str3);
            sb.append("</font>");
        }
        return sb.toString();
    }

    @Override
    protected void getData(int page, boolean isRefresh) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_random_exam;
    }
}
