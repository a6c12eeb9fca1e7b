/*
 * Single-choice question page: the question arrives as a Parcelable argument, is read in onCreate,
 * and initView wraps a TypeAdapter list with a header showing the question (image or HTML) and a
 * footer holding the user's answer, the correct key and the analysis. The first tap on an option
 * locks the question, reveals the answer group and shows the analysis only when the static
 * ChapterActivity.is_show_answer_analysis flag is set. The adapter gets this fragment as its
 * I_SelectorAction, whose onRight and onError colour the user's answer. An event-bus observer and
 * onResume re-apply the analysis flag.
 */
package com.dorreza.jianzaoshi.questionbank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.questionbank.ChapterActivity;
import com.dorreza.jianzaoshi.questionbank.adapter.TypeAdapter;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.dorreza.jianzaoshi.utils.HtmlUtils;
import com.dorreza.jianzaoshi.utils.LogUtils;

/**
 * 单选 题型
 */
public class TypeFragment extends BaseFragment implements TypeAdapter.I_SelectorAction, View.OnClickListener {
    /**
     * Built once and kept across initView calls, so the selection and the header and footer views
     * survive when the view is built again.
     */
    private TypeAdapter typeAdapter;
    /**
     * Footer inflated together with the adapter; its answer_group is revealed by the item click
     * listener after the first pick.
     */
    private View footView;
    private ChapterInfoItemBean itemBean;

    /**
     * Written by onRight and onError, which therefore rely on initView having built the footer
     * first.
     */
    private TextView myAnswer;
    private ImageView myAnswerImage;
    /**
     * Whenever this fragment sets its visibility, it follows
     * ChapterActivity.is_show_answer_analysis, and only once an option has been chosen.
     */
    private View answerAnalysisGroup;

    public TypeFragment() {
    }

    /**
     * The question travels under the "itemBean" key, which onCreate reads back.
     */
    public static TypeFragment newInstance(ChapterInfoItemBean itemBean) {
        TypeFragment fragment = new TypeFragment();
        Bundle args = new Bundle();
        args.putParcelable("itemBean", itemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: initView uses itemBean without a null check, so the page has to
        // be created through newInstance.
        if (getArguments() != null) {
            itemBean = getArguments().getParcelable("itemBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.type_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager((getContext())));
        // Only the first call builds the adapter; later calls reuse it, keeping the chosen option
        // and the already loaded header and footer.
        if (typeAdapter == null) {
            typeAdapter = new TypeAdapter(itemBean.getItemList(), itemBean.getAnswer(), this);
            //头布局
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_view_type, null, false);
            TextView headerContent = headerView.findViewById(R.id.content);
            WebView headerWebViewContent = headerView.findViewById(R.id.webView_content);
            ImageView headerImageContent = headerView.findViewById(R.id.image_content);
            //类型
            if (3 == itemBean.getQu_metatype()) {//图
                headerContent.setVisibility(View.VISIBLE);
                headerContent.setText("单选");
                headerImageContent.setVisibility(View.VISIBLE);
                GlideUtils.intoImageView(getContext(), itemBean.getQu_content(), headerImageContent);
                // Tapping the question image reaches onClick, which opens it in a preview dialog.
                headerImageContent.setOnClickListener(this);
            } else {//文,网
                headerWebViewContent.setVisibility(View.VISIBLE);
                headerWebViewContent.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(itemBean.getQu_content(), "单选"), "text/html", "utf-8", null);
            }
            typeAdapter.setHeaderView(headerView);

            //底布局
            footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_analysis, null, false);
            myAnswer = footView.findViewById(R.id.my_answer);
            myAnswerImage = footView.findViewById(R.id.my_answer_image);
            TextView rightKey = footView.findViewById(R.id.right_key);
            rightKey.setText(itemBean.getAnswer());
            answerAnalysisGroup = footView.findViewById(R.id.answer_analysis_group);
            TextView analysisText = footView.findViewById(R.id.answer_analysis);
            WebView analysisWebView = footView.findViewById(R.id.webView_answer_analysis);
            ImageView analysisImage = footView.findViewById(R.id.image_answer_analysis);
            // Analysis content has its own metatype scale: 2 is HTML, 3 an image, and any other
            // value, unknown ones included, falls back to plain text.
            if (2 == itemBean.getAn_detail_metatype()) {//网页
                analysisWebView.setVisibility(View.VISIBLE);
                analysisWebView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(itemBean.getAn_detail_content(), ""), "text/html", "utf-8", null);
            } else if (3 == itemBean.getAn_detail_metatype()) {//图
                analysisImage.setVisibility(View.VISIBLE);
                GlideUtils.intoImageView(getContext(), itemBean.getAn_detail_content(), analysisImage);
                analysisImage.setOnClickListener(this);
            } else {//文
                analysisText.setVisibility(View.VISIBLE);
                analysisText.setText(itemBean.getAn_detail_content());
            }
            typeAdapter.setFooterView(footView);
        }
        // Attached outside the null check so whichever RecyclerView initView receives gets the
        // kept adapter.
        recyclerView.setAdapter(typeAdapter);

        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A non-empty selection means the question is already answered, so later taps are
                // ignored and the first pick is final; e.g. tapping B after A leaves A selected.
                if (typeAdapter.getSelectData().size() > 0) return;
                typeAdapter.setSelect(position);
                // The answer group is revealed only here, after setSelect, so the key stays out of
                // sight until the user chooses.
                footView.findViewById(R.id.answer_group).setVisibility(View.VISIBLE);
                answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void getData(int page, boolean isShow) {
        // Observed with this fragment as lifecycle owner, so callbacks stop when it is destroyed.
        // The posted Boolean is only logged; visibility is read from the static flag, and nothing
        // changes before an option is chosen.
        LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.e("TAG", String.valueOf(aBoolean));
                if (typeAdapter.getSelectData().size() > 0) {
                    answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onRight(String answer) {//答对了
        // Called by the adapter through I_SelectorAction with the answer text, shown in the
        // correct-answer colour.
        myAnswer.setText(answer);
        myAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.color_00C691));
    }

    @Override
    public void onError(String answer) {//答错了
        // Same as onRight but in the wrong-answer colour.
        myAnswer.setText(answer);
        myAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F34548));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the analysis flag when the page returns, since it may have been toggled while
        // this page was paused; before an answer exists the group is left as it is.
        if (typeAdapter.getSelectData().size() > 0) {
            answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both preview cases pass the raw content string to the dialog; these listeners are only
        // attached in the image branches, so the content is image content there.
        switch (v.getId()) {
            case R.id.image_answer_analysis: {//预览答案解析图片
                DialogUtils.imagesDialog(getContext(), itemBean.getAn_detail_content(), null);
                break;
            }
            case R.id.image_content: {//预览题目图片
                DialogUtils.imagesDialog(getContext(), itemBean.getQu_content(), null);
                break;
            }
        }
    }
}
