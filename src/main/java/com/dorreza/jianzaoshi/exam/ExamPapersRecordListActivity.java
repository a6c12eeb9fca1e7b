/*
 * Lists the attempt records of one paper within one chapter category. A tap on an unfinished
 * record resumes it, and a tap on a finished record opens its graded result. Both ids come from
 * the intent, and paging works through the shared mPage and itemList: page 1 replaces the list and
 * later pages append. onResume reloads page 1 every time the screen comes to the front. For a tap,
 * is_finish 0 fetches mock info through ChapterModel and then opens ExamInfoActivity, while 1
 * fetches the exam detail through ExamModel and then opens ExamCorrectionActivity.
 */
package com.dorreza.jianzaoshi.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.exam.adapter.ExamPapersRecordAdapter;
import com.dorreza.jianzaoshi.exam.bean.ExamPapersItemBean;
import com.dorreza.jianzaoshi.exam.bean.ExamPapersListBean;
import com.dorreza.jianzaoshi.exam.bean.ExamSubmitBean;
import com.dorreza.jianzaoshi.exam.bean.ExamSubmitInfoBean;
import com.dorreza.jianzaoshi.exam.model.ExamModel;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.practice.bean.MockInfoBean;
import com.dorreza.jianzaoshi.practice.model.ChapterModel;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class ExamPapersRecordListActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private ArrayList<ExamPapersItemBean> itemList;
    /**
     * Adapter over itemList. The click listener indexes that same list by position.
     */
    private ExamPapersRecordAdapter recordAdapter;

    private int chapter_category;
    /**
     * Paper id from the intent, or -1 when absent. It narrows each record request to this one
     * paper.
     */
    private int paper_id;

    private static final String CHAPTER_CATEGORY = "CHAPTER_CATEGORY";
    private static final String PAPER_ID = "PAPER_ID";

    /**
     * Both values go under the keys that initView reads back.
     */
    public static void actionStart(Context context, int chapter_category, int paper_id) {
        Intent intent = new Intent(context, ExamPapersRecordListActivity.class);
        intent.putExtra(CHAPTER_CATEGORY, chapter_category);
        intent.putExtra(PAPER_ID, paper_id);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        // Uses the same layout as the paper list screen, so the same view ids are looked up below.
        return R.layout.activity_exam_papers_list;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chapter_category = getIntent().getIntExtra(CHAPTER_CATEGORY, -1);
        paper_id= getIntent().getIntExtra(PAPER_ID,-1);
        View backView = findViewById(R.id.view_back);
        backView.setOnClickListener(this);
        TextView titleView = findViewById(R.id.view_title);
        titleView.setText("记录详情");

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemList = new ArrayList<>();
        recordAdapter = new ExamPapersRecordAdapter(itemList);
        recyclerView.setAdapter(recordAdapter);
        recordAdapter.setEmptyView(R.layout.view_empty);

        recordAdapter.addChildClickViewIds(R.id.item_exam_button);
        recordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes itemList, the list the adapter shows.
                ExamPapersItemBean examPapersItemBean = itemList.get(position);
                int is_finish = examPapersItemBean.getIs_finish();
                // Only 0 and 1 are handled. Any other value makes the tap do nothing.
                if(is_finish == 0) {
                    // The mock info is looked up by the record's own paper id together with the
                    // category, and a loading dialog is shown.
                    ChapterModel.getMockInfoData(ExamPapersRecordListActivity.this, chapter_category, examPapersItemBean.getPaper_id(),
                            new JsonCallback<MockInfoBean>(ExamPapersRecordListActivity.this, true) {
                                @Override
                                public void onSuccess(Response<MockInfoBean> response) {
                                    MockInfoBean.DataBean dataBean = response.body().getData();
                                    if (dataBean == null) {
                                        return;
                                    }
                                    // EXAM_TYPE_MO_NI is the same value StartTheExamActivity.getPageType
                                    // yields for types 1 and 7. A null bean stops the flow here.
                                    ExamInfoActivity.actionStart(ExamPapersRecordListActivity.this, ExamInfoActivity.EXAM_TYPE_MO_NI, chapter_category, dataBean, false);
                                }
                            });
                }else if(is_finish == 1) {
                    // A finished record is fetched by the record's id from getId, not by its paper
                    // id.
                    ExamModel.getExamDetail(ExamPapersRecordListActivity.this, chapter_category, examPapersItemBean.getId(), new JsonCallback<ExamSubmitBean>(ExamPapersRecordListActivity.this,true) {
                        @Override
                        public void onSuccess(Response<ExamSubmitBean> response) {
                            ExamSubmitInfoBean result = response.body().getData();
                            // The fetched result goes straight to the correction screen, under the
                            // same mock-exam type used for unfinished records.
                            ExamCorrectionActivity.actionStart(ExamPapersRecordListActivity.this,ExamInfoActivity.EXAM_TYPE_MO_NI,chapter_category,result,false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Current page, as on the paper list: reset by refresh and by onResume, incremented by
     * load-more, and stepped back by onError.
     */
    private int mPage = 1;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void getData(int pageCount, boolean showDialog) {

        // The pageCount argument is ignored; the request carries mPage together with both ids.
        ExamModel.examGetPagersRecordList(ExamPapersRecordListActivity.this, chapter_category,paper_id, mPage, new JsonCallback<ExamPapersListBean>(ExamPapersRecordListActivity.this, showDialog) {
            @Override
            public void onSuccess(Response<ExamPapersListBean> response) {
                // Null data keeps the current list, even on page 1.
                if (response.body().getData() == null) {
                    return;
                }
                // Page 1 replaces the list, and later pages append to it.
                if (mPage == 1) {
                    itemList.clear();
                }
                ArrayList<ExamPapersItemBean> list = response.body().getData().getList();
                if (list != null) {
                    itemList.addAll(list);
                }
                // This also runs with a null list, so an empty page 1 shows the empty view.
                recordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<ExamPapersListBean> response) {
                super.onError(response);
                // A failed later page is asked for again by the next load-more.
                if (mPage > 1) mPage--;
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Ends whichever pull indicator is running. The load started from onResume starts
                // neither indicator.
                if (smartRefreshLayout != null) {
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                    if (smartRefreshLayout.isLoading()) {
                        smartRefreshLayout.finishLoadMore();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back) {
            finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request, and goes back if it fails. getData sends the mPage field,
        // not its argument.
        mPage++;
        getData(mPage, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1 so onSuccess clears the list before adding the fresh records.
        mPage = 1;
        getData(mPage, false);
    }

    @Override
    protected void onResume() {
        // Runs on first show and again on every return, for example after the exam or result
        // screen closes, so the records are fetched again. Resetting mPage to 1 drops any pages
        // added by load-more.
        super.onResume();
        mPage = 1;
        getData(mPage, false);
    }
}
