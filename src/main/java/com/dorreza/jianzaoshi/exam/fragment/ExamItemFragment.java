/*
 * Shows a paged, pull-to-refresh list of papers for the current subject and lets the user open
 * one. mPage holds the last requested page and is shared by getData, its callbacks, and the
 * refresh, load-more and resume hooks. A response for page 1 replaces the list, and any later page
 * appends to it. Tapping an item's button first checks login and then acts on the item's is_open
 * value.
 */
package com.dorreza.jianzaoshi.exam.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.exam.StartClassActivity;
import com.dorreza.jianzaoshi.exam.StartTheExamActivity;
import com.dorreza.jianzaoshi.exam.adapter.ExamListAdapter;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.practice.bean.MockBean;
import com.dorreza.jianzaoshi.practice.bean.MockInfoBean;
import com.dorreza.jianzaoshi.practice.model.ChapterModel;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ExamItemFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private ExamListAdapter mockListAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initView and handed to ExamListAdapter. Changing it in place and then calling
     * notifyDataSetChanged keeps the adapter in step, while assigning a new list here would detach
     * it.
     */
    private List<MockBean.MockItemBean> mockBeans;
    /**
     * 1-based number of the page most recently requested.
     */
    private int mPage = 1;
    private int page_type;
    private int three_chapcate_id;

    /**
     * page_type and three_chapcate_id are read back in onCreate and sent with every list request.
     */
    public static ExamItemFragment newInstance(int page_type, int chapter_category,int three_chapcate_id) {
        ExamItemFragment fragment = new ExamItemFragment();
        Bundle args = new Bundle();
        args.putInt("CHAPTER_CATEGORY", chapter_category);
        args.putInt("EXAM_TYPE", page_type);
        args.putInt("THREE_CHAPCATE_ID", three_chapcate_id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            page_type = getArguments().getInt("EXAM_TYPE");
            three_chapcate_id = getArguments().getInt("THREE_CHAPCATE_ID");

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mock_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mockBeans = new ArrayList<>();
        mockListAdapter = new ExamListAdapter(page_type,mockBeans);
        recyclerView.setAdapter(mockListAdapter);
        // Shown while mockBeans is empty, for example before the first response or when page 1
        // returns no items.
        mockListAdapter.setEmptyView(R.layout.view_empty);
        // Registers the button id so that taps on it reach the child click listener below; taps on
        // other views do not.
        mockListAdapter.addChildClickViewIds(R.id.item_mock_button);
        mockListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A logged-out user is sent to the login screen, and the item is not opened.
                if (MMKVUtils.isLogin()) {
                    // For is_open 0, StartClassActivity opens with the item's contact and course
                    // introduction URL. For 1, the paper's details are requested first and the
                    // exam starts only on success. Any other value does nothing.
                    switch (mockBeans.get(position).getIs_open()) {
                        case 0:
                            StartClassActivity.actionStart(getActivity(), mockBeans.get(position).getContact_us(),mockBeans.get(position).getCourse_introduction_url());
                            break;
                        case 1:
                            ChapterModel.getMockInfoData(getContext(), MMKVUtils.getSubjectData().getSubject_id(), mockBeans.get(position).getId(), new JsonCallback<MockInfoBean>(getContext(),true) {
                                @Override
                                public void onSuccess(Response<MockInfoBean> response) {
                                    MockInfoBean.DataBean dataBean = response.body().getData();
                                    // A response without data stops here, so the exam screen is
                                    // not opened.
                                    if (dataBean == null) {
                                        return;
                                    }
                                    StartTheExamActivity.actionStart(getContext(), page_type, MMKVUtils.getSubjectData().getSubject_id(), dataBean);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                } else {
                    UmLoginActivity.actionStart(getContext(), 0);
                }
            }
        });

    }

    @Override
    protected void getData(int page, boolean isReFresh) {
        mPage = page;
        // The subject id is read from MMKVUtils on every call, so a change of subject takes effect
        // at the next request.
        ChapterModel.getQuestionsList(getContext(), MMKVUtils.getSubjectData().getSubject_id(), page_type, three_chapcate_id, mPage, new JsonCallback<MockBean>(getContext(),false) {
            @Override
            public void onSuccess(Response<MockBean> response) {
                ArrayList<MockBean.MockItemBean> mockItemBeans = response.body().getData().getList();
                // Page 1 replaces the list, and later pages are appended; for example, two pages
                // of 10 give 20 rows.
                if (mPage == 1) {
                    mockBeans.clear();
                }
                mockBeans.addAll(mockItemBeans);
                mockListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<MockBean> response) {
                super.onError(response);
                // A failed later page is asked for again by the next load-more.
                if (mPage > 1) mPage--;
            }

            // Runs after both success and error, and stops whichever indicator is active so the
            // layout does not stay in the refreshing or loading state.
            @Override
            public void onFinish() {
                super.onFinish();
                // smartRefreshLayout is null until initView runs.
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

    //加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increments before the request, so after page 1 this asks for page 2. A failed page
        // is taken back in onError.
        getData(++mPage, false);
    }

    //刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response handler clear the old rows before adding new
        // ones.
        mPage = 1;
        getData(mPage, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment reloads page 1, so rows added by load-more are replaced by
        // that first page alone.
        mPage = 1;
        getData(mPage, false);
    }
}
