/*
 * Shows a paged article list for the current subject under a header with a banner image and a
 * title that mirrors the first article. mPage holds the paging state: refresh and subject-change
 * events reset it to 1 and call getData. Each usable response either replaces the list (page 1) or
 * extends it, then advances mPage, and load-more requests whatever mPage holds. The refresh
 * layout's indicators are stopped in onFinish after each article request. Every getData call also
 * fetches the banner image again.
 */
package com.dorreza.jianzaoshi.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.information.adapter.ArticleListAdapter;
import com.dorreza.jianzaoshi.information.bean.ArticleItemBean;
import com.dorreza.jianzaoshi.information.bean.ArticleListBean;
import com.dorreza.jianzaoshi.information.model.InformationModel;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.main.Model.MainModel;
import com.dorreza.jianzaoshi.main.bean.ImageBean;
import com.dorreza.jianzaoshi.main.bean.PicBean;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout smartRefreshLayout;
    private ArticleListAdapter articleListAdapter;
    private ImageView imageViewBanner;
    private List<ArticleItemBean> articleItemBeans;
    private TextView bannerTitle;
    /**
     * Next page to request. Example: refresh sets it to 1, and the reply clears and fills the list
     * and sets it to 2. The next load-more then asks for page 2 and leaves it at 3.
     */
    private int mPage = 1;

    public InformationFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }


    @Override
    protected void initView(Bundle savedInstanceState, View mContentView) {

        smartRefreshLayout = mContentView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        RecyclerView recyclerView = mContentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        articleItemBeans = new ArrayList<>();
        articleListAdapter = new ArticleListAdapter(articleItemBeans);
        recyclerView.setAdapter(articleListAdapter);
        // The empty view appears when there are no articles, and setHeaderWithEmptyEnable keeps
        // the banner header visible alongside it.
        articleListAdapter.setEmptyView(R.layout.view_empty);
        articleListAdapter.setHeaderWithEmptyEnable(true);


        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_industry_info_header, null, false);
        imageViewBanner = headerView.findViewById(R.id.banner);
        imageViewBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner only acts for logged-out users, sending them to login with argument
                // 0. For logged-in users a tap does nothing.
                if (!MMKVUtils.isLogin()) {
                    UmLoginActivity.actionStart(getActivity(), 0);
                }
            }
        });

        bannerTitle = headerView.findViewById(R.id.banner_title);
        articleListAdapter.setHeaderView(headerView);

        bannerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title repeats the first article, so a tap opens that article. An empty list
                // makes the tap do nothing.
                if (articleItemBeans == null || articleItemBeans.size() <= 0) return;
                InformationModel.actionMetaTypeArticle(getActivity(), articleItemBeans.get(0));
            }
        });

        articleListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes articleItemBeans directly, the same list the adapter
                // displays.
                InformationModel.actionMetaTypeArticle(getActivity(), articleItemBeans.get(position));
            }
        });

        LiveEventBus.get(LoginEvent.class).observe(getActivity(), new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent event) {
                switch (event.getmType()) {
                    // subject changed
                    case 6:

                        // Paging is reset so the reply replaces the previous subject's articles
                        // instead of being appended to them.
                        mPage = 1;
                        getData(mPage, false);
                        break;
                }
            }
        });
    }

    @Override
    protected void getData(int pageCount, boolean more) {
        // pageCount is the page number sent to the server; the more flag is ignored.
        InformationModel.getArticle(getContext(), pageCount, String.valueOf(MMKVUtils.getSubjectData().getSubject_id()), new JsonCallback<ArticleListBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<ArticleListBean> response) {
                ArticleListBean articleListBean = response.body();
                if (articleListBean == null || articleListBean.getData() == null) return;

                // Page 1 replaces the list and later pages append. mPage, not pageCount, decides this,
                // so callers must pass mPage as pageCount.
                if (mPage == 1) {
                    articleItemBeans.clear();
                }
                ArrayList<ArticleItemBean> data = articleListBean.getData().getList();
                articleItemBeans.addAll(data);
                articleListAdapter.notifyDataSetChanged();
                // The header title follows the first article. Appended pages leave it unchanged,
                // so it only changes when page 1 replaces the list.
                if (articleItemBeans.size() > 0) {
                    bannerTitle.setText(articleItemBeans.get(0).getTitle());
                }
                // mPage advances only after a response with usable data. A failed request leaves
                // it unchanged, so the next load-more asks for the same page again.
                mPage++;


            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both finish methods are called because one request serves both the refresh
                // gesture and the load-more gesture.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        // The banner image is fetched on every page load, not only on refresh. Only the first
        // image in the list is shown.
        MainModel.getPic(getContext(), 10, new JsonCallback<PicBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<PicBean> response) {

                PicBean.DataBean dataBean = response.body().getData();
                if (dataBean == null) return;

                ArrayList<ImageBean> imageBeans = dataBean.getList();
                if (imageBeans == null || imageBeans.size() <= 0) return;
                GlideUtils.intoImageView(getContext(), imageBeans.get(0).getImage(), imageViewBanner);

            }
        });

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page stored in mPage, which is one past the last page loaded successfully.
        getData(mPage, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reset has to come before the request, because the response checks mPage to decide
        // whether to clear the list.
        mPage = 1;
        getData(mPage, false);
    }
}
