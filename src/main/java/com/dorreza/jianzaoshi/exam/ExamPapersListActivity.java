/*
 * Shows a paged list of exam papers for one chapter category, which comes from the intent, and
 * opens the record list of a paper when its item button is tapped. initView reads the category and
 * wires the refresh layout and the adapter over itemList. getData fetches the page held in mPage.
 * Pull-to-refresh resets mPage to 1 and load-more moves it forward, so the first page replaces the
 * list and later pages append to it. Every change to itemList ends in notifyDataSetChanged so the
 * adapter shows it.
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
import com.dorreza.jianzaoshi.exam.adapter.ExamPapersAdapter;
import com.dorreza.jianzaoshi.exam.bean.ExamPapersItemBean;
import com.dorreza.jianzaoshi.exam.bean.ExamPapersListBean;
import com.dorreza.jianzaoshi.exam.model.ExamModel;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class ExamPapersListActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * The list handed to the adapter in initView. onSuccess clears and fills this same instance,
     * so list positions match adapter positions.
     */
    private ArrayList<ExamPapersItemBean> itemList;
    private ExamPapersAdapter adapter;

    /**
     * Category read from the intent, or -1 when absent. It is sent with each request and passed on
     * to the record list screen.
     */
    private int chapter_category;

    private static final String CHAPTER_CATEGORY = "CHAPTER_CATEGORY";

    /**
     * Stores the category under CHAPTER_CATEGORY, the key initView reads back.
     */
    public static void actionStart(Context context, int chapter_category) {
        Intent intent = new Intent(context, ExamPapersListActivity.class);
        intent.putExtra(CHAPTER_CATEGORY, chapter_category);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_papers_list;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives -1, and that value is still sent with the requests.
        chapter_category = getIntent().getIntExtra(CHAPTER_CATEGORY,-1);
        View backView = findViewById(R.id.view_back);
        backView.setOnClickListener(this);
        TextView titleView = findViewById(R.id.view_title);
        titleView.setText("做题记录");
        // The logged-out path of getData calls finishRefresh on this field without a null check,
        // so the field must be set before getData runs.
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemList = new ArrayList<>();
        adapter = new ExamPapersAdapter(itemList);
        recyclerView.setAdapter(adapter);
        // This layout shows while itemList has no entries, for example when the user is logged out
        // or page 1 comes back with a null list.
        adapter.setEmptyView(R.layout.view_empty);

        // Only taps on the item's button reach the listener below.
        adapter.addChildClickViewIds(R.id.item_exam_button);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes itemList directly, which is valid because the adapter works
                // over that same list.
                ExamPapersRecordListActivity.actionStart(ExamPapersListActivity.this,chapter_category,itemList.get(position).getPaper_id());
            }
        });
    }

    /**
     * Page sent with each request, starting at 1. onRefresh resets it and onLoadMore increments
     * it, and onError undoes a failed increment. For example, on page 3 a load-more sets 4, and if
     * that request fails the field returns to 3.
     */
    private int mPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    @Override
    protected void getData(int pageCount, boolean showDialog) {
        // Without a login no request is sent, and the list keeps whatever it holds, or the empty
        // view. A pull that asked for it ends here, as no onFinish will.
        if(!MMKVUtils.isLogin()) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }

        // The pageCount argument is ignored; the request carries mPage together with the category.
        ExamModel.examGetPagersList(ExamPapersListActivity.this, chapter_category, mPage, new JsonCallback<ExamPapersListBean>(ExamPapersListActivity.this, showDialog) {
            @Override
            public void onSuccess(Response<ExamPapersListBean> response) {
                // Null data leaves the list as it was, even on page 1, so a refresh then keeps
                // showing the old items.
                if(response.body().getData() == null) {
                    return;
                }
                // Only page 1 clears the list. Any later page is added after the items already
                // shown.
                if(mPage == 1) {
                    itemList.clear();
                }
                ArrayList<ExamPapersItemBean> list = response.body().getData().getList();
                if(list != null) {
                    itemList.addAll(list);
                }
                // This also runs when the page's list is null. On page 1 that leaves the list
                // empty and brings up the empty view.
                adapter.notifyDataSetChanged();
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

                // Ends whichever pull indicator is running. A request that was not started by a
                // pull leaves both untouched.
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
        if(v.getId() == R.id.view_back) {
            finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, and goes back if it fails. getData sends the mPage
        // field, not its argument.
        mPage++;
        getData(mPage, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onSuccess clear the list before it adds the new first page.
        mPage = 1;
        getData(mPage, false);
    }


}
