/*
 * Binds the home page list: each HomePageBean's item type, 1 to 4, selects one of four layouts,
 * and convert fills that layout with a picture banner, a grid of eight fixed practice tabs, a
 * course list, or two small lists of fixed study entries tied to one article. Types 1, 3 and 4
 * read their data from the bean's obj, cast to the type each case expects. Most taps check
 * MMKVUtils.isLogin() first, then either open the target or start UmLoginActivity. Banner and tab
 * taps also call into the hosting MainActivity.
 */
package com.dorreza.jianzaoshi.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.exam.ExamErrorListActivity;
import com.dorreza.jianzaoshi.exam.ExamPapersListActivity;
import com.dorreza.jianzaoshi.information.adapter.TabAdapter;
import com.dorreza.jianzaoshi.information.bean.ArticleItemBean;
import com.dorreza.jianzaoshi.information.bean.TabBean;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.main.bean.CourseBean;
import com.dorreza.jianzaoshi.main.bean.HomePageBean;
import com.dorreza.jianzaoshi.main.bean.ImageBean;
import com.dorreza.jianzaoshi.main.bean.ItemBean;
import com.dorreza.jianzaoshi.mine.FeedbackActivity;
import com.dorreza.jianzaoshi.practice.CollectActivity;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.dorreza.jianzaoshi.web.WebActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseMultiItemQuickAdapter<HomePageBean, BaseViewHolder> {
    /**
     * Used to start activities and cast to the host; the banner code needs it to be a
     * LifecycleOwner and the click code needs a MainActivity, or the casts throw
     * ClassCastException.
     */
    private Context context;

    public HomePageAdapter(List<HomePageBean> data, Context context) {
        super(data);
        this.context = context;
        // These numbers must match what HomePageBean.getItemType() returns and the cases in
        // convert; a bean of any other type has no layout registered here.
        addItemType(1, R.layout.item_home_page_type_1);
        addItemType(2, R.layout.item_home_page_type_2);
        addItemType(3, R.layout.item_home_page_type_3);
        addItemType(4, R.layout.item_home_page_type_4);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomePageBean homePageBean) {
        int type = homePageBean.getItemType();
        // convert runs on every bind, so each case builds new nested adapters and listeners each
        // time a row is shown again.
        switch (type) {
            case 1:
                Banner banner = baseViewHolder.findView(R.id.banner);
                // Registers the banner with the host's lifecycle; this cast throws if the context
                // is not a LifecycleOwner.
                banner.addBannerLifecycleObserver((LifecycleOwner) context);
                List<ImageBean> datas = new ArrayList<>();
                // The banner starts with one new ImageBean as its only entry; ImageAdapter draws
                // R.mipmap.icon_default for any entry whose image text is empty.
                datas.add(new ImageBean());
                ImageAdapter bannerAdapter = new ImageAdapter(getContext(), datas);
                banner.setAdapter(bannerAdapter);
                banner.start();
                // The obj must be an ArrayList, not just any List, or this cast throws. Only a
                // non-empty list replaces the starting entry: 3 images give a 3-page banner, while
                // null or zero items keep the single starting entry.
                ArrayList<ImageBean> list = (ArrayList<ImageBean>) homePageBean.getObj();
                if (list != null && list.size() > 0) {
                    bannerAdapter.setDatas(list);
                }

                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int positon) {
                        // Every banner page does the same thing and ignores data and position.
                        // Logged-in users get MainActivity.scrollTo(1, 0), the same call as the
                        // first practice tab; everyone else gets the login screen.
                        if (MMKVUtils.isLogin()) {
                            ((MainActivity) context).scrollTo(1, 0);
                        } else {
                            UmLoginActivity.actionStart(context, 0);
                        }
                    }
                });
                break;
            case 2:
                initType2(baseViewHolder);
                break;
            case 3:
                initType3(baseViewHolder, homePageBean);
                break;
            case 4:
                initType4(baseViewHolder, homePageBean);
                break;
        }
    }

    /**
     * Builds the type 4 row with four fixed entries in a two-column grid, which gives two rows,
     * and five fixed entries in a vertical list. Every tap in either list opens the same article
     * from the bean's obj in WebActivity.
     */
    private void initType4(BaseViewHolder baseViewHolder, HomePageBean homePageBean) {
        ArticleItemBean articleItemBean = (ArticleItemBean) homePageBean.getObj();
        // A missing article stops here, so neither nested list gets a layout manager or adapter in
        // this pass.
        if (articleItemBean == null) return;
        List<ItemBean> datas1 = new ArrayList<>();
        List<ItemBean> datas2 = new ArrayList<>();
        // Item1Adapter puts a subject character before each info text and Item2Adapter puts one
        // before each title, so these strings appear with one extra leading character.
        datas1.add(new ItemBean("笔记", "建优秀\n学员笔记"));
        datas1.add(new ItemBean("速记", "建速记\n口诀"));
        datas1.add(new ItemBean("精华", "建精华\n知识要点"));
        datas1.add(new ItemBean("导图", "建学习\n思维导图"));
        datas2.add(new ItemBean("建法规精华知识要点", "2738人已查看"));
        datas2.add(new ItemBean("建建筑精华知识要点", "291人已查看"));
        datas2.add(new ItemBean("建机电精华知识要点", "2083人已查看"));
        datas2.add(new ItemBean("建水利精华知识要点", "8729人已查看"));
        datas2.add(new ItemBean("建市政精华知识要点", "3047人已查看"));

        RecyclerView recyclerView1 = baseViewHolder.getView(R.id.item_recyclerView1);
        RecyclerView recyclerView2 = baseViewHolder.getView(R.id.item_recyclerView2);

        // Returning false from both scroll checks keeps the nested list from scrolling on its own,
        // so drags go to the outer home list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView1.setLayoutManager(gridLayoutManager);

        Item1Adapter adapter1 = new Item1Adapter(context, datas1);
        recyclerView1.setAdapter(adapter1);

        // Same non-scrolling setup as the grid above.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView2.setLayoutManager(linearLayoutManager);
        Item2Adapter adapter2 = new Item2Adapter(context, datas2);
        recyclerView2.setAdapter(adapter2);

        // The position is ignored: all four entries open the same article under its title, and
        // without a login the login screen opens instead.
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (MMKVUtils.isLogin()) {
                    if (articleItemBean != null)
                        WebActivity.actionStart(context, articleItemBean, articleItemBean.getTitle());
                } else {
                    UmLoginActivity.actionStart(context, 0);
                }
            }
        });
        // Same handling as the grid: all five entries lead to one article.
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (MMKVUtils.isLogin()) {
                    if (articleItemBean != null)
                        WebActivity.actionStart(context, articleItemBean, articleItemBean.getTitle());
                } else {
                    UmLoginActivity.actionStart(context, 0);
                }
            }
        });
    }

    /**
     * The obj must be a List of CourseBean. VideoAdapter shows it in a non-scrolling vertical
     * list.
     */
    private void initType3(BaseViewHolder baseViewHolder, HomePageBean homePageBean) {
        List<CourseBean> list = (List<CourseBean>) homePageBean.getObj();

        RecyclerView recyclerView = baseViewHolder.getView(R.id.item_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        VideoAdapter adapter = new VideoAdapter(context, list);
        recyclerView.setAdapter(adapter);

        // position indexes the same list the VideoAdapter was built with, so the tapped row and
        // the opened page_url match.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (MMKVUtils.isLogin()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(list.get(position).getPage_url()));
                    // resolveActivity returns null when no installed app can handle the VIEW
                    // intent for this URI, so the chooser starts only when something can open the
                    // link; otherwise a toast is shown.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } else {
                        ToastUtils.show(context, "链接错误或无浏览器");
                    }
                } else {
                    UmLoginActivity.actionStart(context, 0);
                }
            }
        });
    }

    /**
     * Binds the eight fixed practice tabs in a four-column grid, which gives two rows of four.
     */
    private void initType2(BaseViewHolder baseViewHolder) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.home_tab_recyclerView);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        List<TabBean> tabBeans = new ArrayList<>();
        // The order of this list is tied to the click switch below: each index 0 to 7 must stay in
        // step with its case. For example, the fifth entry, 错题本, is handled by case 4.
        tabBeans.add(new TabBean("章节练习", R.mipmap.icon_tab_zhangjie));
        tabBeans.add(new TabBean("随机练习", R.mipmap.icon_tab_suiji));
        tabBeans.add(new TabBean("历年真题", R.mipmap.icon_tab_zhenti));
        tabBeans.add(new TabBean("模拟考试", R.mipmap.icon_tab_moni));
        tabBeans.add(new TabBean("错题本", R.mipmap.icon_tab_cuoti));
        tabBeans.add(new TabBean("试题收藏", R.mipmap.icon_tab_shoucang));
        tabBeans.add(new TabBean("做题记录", R.mipmap.icon_tab_jilu));
        tabBeans.add(new TabBean("用户反馈", R.mipmap.icon_tab_fankui));
        TabAdapter adapter = new TabAdapter(tabBeans);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Cases 0 to 3 pass the tab index as the second argument to MainActivity.scrollTo
                // with no login check. Cases 4 to 6 need a login and pass the current subject id
                // from MMKVUtils. Case 7 opens feedback for anyone.
                switch (position) {
                    case 0:
                        ((MainActivity) context).scrollTo(1, 0);
                        break;
                    case 1:
                        ((MainActivity) context).scrollTo(1, 1);
                        break;
                    case 2:
                        ((MainActivity) context).scrollTo(1, 2);
                        break;
                    case 3:
                        ((MainActivity) context).scrollTo(1, 3);
                        break;
                    case 4:
                        if (MMKVUtils.isLogin())
                            ExamErrorListActivity.actionStart(getContext(), MMKVUtils.getSubjectData().getSubject_id());
                        else
                            UmLoginActivity.actionStart(getContext(), 0);
                        break;
                    case 5:
                        if (MMKVUtils.isLogin())
                            CollectActivity.actionStart(getContext(), MMKVUtils.getSubjectData().getSubject_id());
                        else
                            UmLoginActivity.actionStart(getContext(), 0);
                        break;
                    case 6:
                        if (MMKVUtils.isLogin())
                            ExamPapersListActivity.actionStart(getContext(), MMKVUtils.getSubjectData().getSubject_id());
                        else
                            UmLoginActivity.actionStart(getContext(), 0);
                        break;
                    case 7:
                        FeedbackActivity.actionStart(context);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
