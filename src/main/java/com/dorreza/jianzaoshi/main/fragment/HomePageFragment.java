/*
 * Builds the home screen as a list of four fixed slots: banner, modules, course and knowledge.
 * getData fills them from three requests. The index request fills slots 2 and 3, the picture
 * request with 13 fills slot 0, and the picture request with 12 supplies the image for the
 * free-entry button. Slots are replaced in place with set and never added, so the list stays at
 * four items and the requests may finish in any order. Login and logout events show or hide the
 * button, and a subject change updates the title and reruns all three requests.
 */
package com.dorreza.jianzaoshi.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.information.bean.ArticleListBean;
import com.dorreza.jianzaoshi.information.model.InformationModel;
import com.dorreza.jianzaoshi.login.SubjectActivity;
import com.dorreza.jianzaoshi.login.bean.SubjectBean;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.main.FreeActivity;
import com.dorreza.jianzaoshi.main.Model.MainModel;
import com.dorreza.jianzaoshi.main.adapter.HomePageAdapter;
import com.dorreza.jianzaoshi.main.bean.HomePageBean;
import com.dorreza.jianzaoshi.main.bean.ImageBean;
import com.dorreza.jianzaoshi.main.bean.PicBean;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements View.OnClickListener {


    private HomePageAdapter homePageAdapter;
    private List<HomePageBean> homePageBeans;
    private ImageView mianfei;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    public HomePageFragment() {
        // Required empty public constructor

    }


    @Override
    protected void initView(Bundle savedInstanceState, View mContentView) {

        TextView viewTitle = mContentView.findViewById(R.id.show_subject);
        viewTitle.setOnClickListener(this);
        SubjectBean subjectBean = MMKVUtils.getSubjectData();
        if (subjectBean != null) {
            viewTitle.setText(subjectBean.getSubject_title());
        }

        mianfei = mContentView.findViewById(R.id.mianfei);
        mianfei.setOnClickListener(this);
        // The free-entry button is hidden for logged-in users and shown otherwise. The login and
        // logout events below flip it later.
        mContentView.findViewById(R.id.mianfei).setVisibility(MMKVUtils.isLogin() ? View.GONE : View.VISIBLE);

        SmartRefreshLayout smartRefreshLayout = mContentView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // With refresh and load-more both off, the user cannot reload this list by gesture.
        // Reloads come only from getData calls.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);

        RecyclerView recyclerView = mContentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // item types: 1 banner, 2 modules, 3 course, 4 knowledge
        homePageBeans = new ArrayList<>();
        // Each slot starts with null data as a placeholder. getData swaps in beans at fixed
        // indices, so index 0 must stay the banner, 2 the course and 3 the knowledge slot. Slot 1
        // keeps its null data in this class.
        homePageBeans.add(new HomePageBean(1, null));
        homePageBeans.add(new HomePageBean(2, null));
        homePageBeans.add(new HomePageBean(3, null));
        homePageBeans.add(new HomePageBean(4, null));
        homePageAdapter = new HomePageAdapter(homePageBeans, getActivity());
        recyclerView.setAdapter(homePageAdapter);

        // The observer is tied to the host activity's lifecycle, not the fragment's, and works
        // through the captured mContentView and viewTitle.
        LiveEventBus.get(LoginEvent.class).observe(getActivity(), new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent event) {
                switch (event.getmType()) {
                    // logged in
                    case 1:
                        mContentView.findViewById(R.id.mianfei).setVisibility(View.GONE);
                        break;
                    // logged out
                    case 4:
                        mContentView.findViewById(R.id.mianfei).setVisibility(View.VISIBLE);
                        break;
                    // subject changed
                    case 6:

                        SubjectBean subjectBean = MMKVUtils.getSubjectData();
                        if (subjectBean != null) {
                            viewTitle.setText(subjectBean.getSubject_title());
                        }

                        // Reruns all three requests for the new subject. The arguments are not
                        // read by getData.
                        getData(1, false);
                        break;
                }

            }
        });
    }

    @Override
    protected void getData(int tag, boolean more) {

        // The subject id is read from storage at call time, so a reload after a subject change
        // targets the new subject. A null body or null data leaves the current slots untouched.
        InformationModel.getIndex(getContext(), 1, String.valueOf(MMKVUtils.getSubjectData().getSubject_id()), new JsonCallback<ArticleListBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<ArticleListBean> response) {
                if (response.body() == null || response.body().getData() == null) return;
                ArticleListBean.DataBean dataBean = response.body().getData();

                // A missing course or knowledge part keeps the bean already in that slot rather
                // than clearing it.
                if (dataBean.getCourse() != null) {
                    homePageBeans.set(2, new HomePageBean(3, dataBean.getCourse()));
                }

                if (dataBean.getKnowledge() != null) {
                    homePageBeans.set(3, new HomePageBean(4, dataBean.getKnowledge()));
                }
                homePageAdapter.notifyDataSetChanged();


            }
        });

        MainModel.getPic(getContext(), 13, new JsonCallback<PicBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<PicBean> response) {

                PicBean.DataBean dataBean = response.body().getData();
                if (dataBean == null) return;
                ArrayList<ImageBean> list = dataBean.getList();
                if (list != null && list.size() > 0) {
                    // An empty or missing list keeps the earlier banner bean. The adapter is
                    // notified either way.
                    homePageBeans.set(0, new HomePageBean(1, list));
                }
                homePageAdapter.notifyDataSetChanged();
            }
        });

        MainModel.getPic(getContext(), 12, new JsonCallback<PicBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<PicBean> response) {

                PicBean.DataBean dataBean = response.body().getData();
                if (dataBean == null) return;
                List<ImageBean> list = dataBean.getList();
                if (list != null && list.size() > 0) {
                    // Only the first image is used, and it is loaded into the free-entry button.
                    GlideUtils.intoImageView(getContext(), list.get(0).getImage(), mianfei);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.show_subject:
                SubjectActivity.actionStart(getContext(), SubjectActivity.ACTION_TYPE_MAIN_ACTIVITY);
                break;
            case R.id.mianfei:
                // FreeActivity is started with the host activity. Clicks on any other view do
                // nothing.
                FreeActivity.actionStart(getActivity());
                break;
        }

    }
}
