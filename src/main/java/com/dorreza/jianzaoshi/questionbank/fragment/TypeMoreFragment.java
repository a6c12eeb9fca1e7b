/*
 * Multiple-choice question page built like the single-choice one: the Parcelable question from the
 * arguments feeds a TypeMoreAdapter framed by a question header and an answer/analysis footer.
 * Taps pick options through setMoreSelect until the footer's confirm button is pressed; confirming
 * needs at least two selections, then locks the adapter, hides the button, shows the user's answer
 * coloured by correctness and rebinds the option rows. The analysis part follows the static
 * ChapterActivity.is_show_answer_analysis flag, re-applied from an event-bus observer and in
 * onResume once the answer is confirmed.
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
import com.dorreza.jianzaoshi.questionbank.adapter.TypeMoreAdapter;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.dorreza.jianzaoshi.utils.HtmlUtils;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;

/**
 * 多选 题型
 */
public class TypeMoreFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kept across initView calls; its determine flag is the lock that ends option picking and
     * gates the analysis.
     */
    private TypeMoreAdapter typeMoreAdapter;
    private View footView;
    private ChapterInfoItemBean itemBean;
    /**
     * Confirm button in the footer: made visible when the footer is built and hidden once an
     * answer is confirmed.
     */
    private TextView determineButton;

    private TextView myAnswer;
    private ImageView myAnswerImage;
    private View answerAnalysisGroup;

    /**
     * Same argument contract as the single-choice page: the question is stored under "itemBean"
     * and read back in onCreate.
     */
    public static TypeMoreFragment newInstance(ChapterInfoItemBean itemBean) {
        TypeMoreFragment fragment = new TypeMoreFragment();
        Bundle args = new Bundle();
        args.putParcelable("itemBean", itemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            itemBean = getArguments().getParcelable("itemBean");
        }
    }

    @Override
    protected int getLayoutId() {
        // Shares the single-choice layout; only the adapter and the footer wiring differ.
        return R.layout.fragment_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.type_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager((getContext())));
        // Built once, so a view built again keeps the picked options and the confirmed state.
        if (typeMoreAdapter == null) {
            typeMoreAdapter = new TypeMoreAdapter(itemBean.getItemList(), itemBean.getAnswer());
            //头布局
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_view_type, null, false);
            TextView headerContent = headerView.findViewById(R.id.content);
            WebView headerWebViewContent = headerView.findViewById(R.id.webView_content);
            ImageView headerImageContent = headerView.findViewById(R.id.image_content);
            //类型
            if (3 == itemBean.getQu_metatype()) {//图
                headerContent.setVisibility(View.VISIBLE);
                headerContent.setText("多选");
                headerImageContent.setVisibility(View.VISIBLE);
                GlideUtils.intoImageView(getContext(), itemBean.getQu_content(), headerImageContent);
                headerImageContent.setOnClickListener(this);
            } else {//文,网
                headerWebViewContent.setVisibility(View.VISIBLE);
                headerWebViewContent.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(itemBean.getQu_content(), "多选"), "text/html", "utf-8", null);
            }
            typeMoreAdapter.setHeaderView(headerView);

            //底布局
            footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_analysis, null, false);
            // Answering needs an explicit confirm here, so the button is shown and handled in
            // onClick.
            determineButton = footView.findViewById(R.id.determine_button);
            determineButton.setVisibility(View.VISIBLE);
            determineButton.setOnClickListener(this);
            myAnswer = footView.findViewById(R.id.my_answer);
            myAnswerImage = footView.findViewById(R.id.my_answer_image);
            TextView rightKey = footView.findViewById(R.id.right_key);
            rightKey.setText(itemBean.getAnswer());
            answerAnalysisGroup = footView.findViewById(R.id.answer_analysis_group);
            TextView analysisText = footView.findViewById(R.id.answer_analysis);
            WebView analysisWebView = footView.findViewById(R.id.webView_answer_analysis);
            ImageView analysisImage = footView.findViewById(R.id.image_answer_analysis);
            // Analysis metatype: 2 HTML, 3 image, anything else plain text.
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
            typeMoreAdapter.setFooterView(footView);
        }

        // Attached outside the null check so the kept adapter reaches whichever RecyclerView this
        // call receives.
        recyclerView.setAdapter(typeMoreAdapter);

        typeMoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Once confirmed, taps are ignored; before that every tap is passed to
                // setMoreSelect, so several options can be picked in turn.
                if (typeMoreAdapter.isDetermine()) return;
                typeMoreAdapter.setMoreSelect(position);
            }
        });

    }

    @Override
    protected void getData(int page, boolean isShow) {
        // Observer tied to this fragment's lifecycle; the posted Boolean is only logged and the
        // static flag decides, and only after confirmation.
        LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.e("TAG", String.valueOf(aBoolean));
                if (typeMoreAdapter.isDetermine()) {
                    answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.determine_button: {//确定

                // Fewer than two selections is rejected with a toast and nothing is locked; e.g.
                // with one option picked the button stays and taps still reach the adapter.
                if (typeMoreAdapter.getSelectData().size() < 2) {
                    ToastUtils.show(getContext(), "至少选择两个答案");
                    return;
                }
                // Locking first stops the item listener from accepting more taps and lets the
                // isDetermine checks below and in onResume pass.
                typeMoreAdapter.setDetermine(true);//标记已确定
                determineButton.setVisibility(View.GONE);
                myAnswer.setText(typeMoreAdapter.getMyAws());
                // isItCorrect picks the correct-answer colour when the selection matches, the
                // wrong-answer colour otherwise.
                myAnswer.setTextColor(ContextCompat.getColor(getContext(), typeMoreAdapter.isItCorrect() ? R.color.color_00C691 : R.color.color_F34548));
                footView.findViewById(R.id.answer_group).setVisibility(View.VISIBLE);
                if (typeMoreAdapter.isDetermine()) {
                    answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
                }
                // Starts at 1 because position 0 is the header row, so the range covers the option
                // rows; with 4 options, positions 1 to 4 are rebound after the lock.
                typeMoreAdapter.notifyItemRangeChanged(1, typeMoreAdapter.getData().size());
                break;
            }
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

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the analysis flag on return to the page, but only after confirmation, so the
        // analysis cannot appear before the user answers.
        if (typeMoreAdapter.isDetermine()) {
            answerAnalysisGroup.setVisibility(ChapterActivity.is_show_answer_analysis ? View.VISIBLE : View.GONE);
        }
    }
}
