/*
 * Shows a settings screen with three rows (clear cache, about us, delete account) and a sign-out
 * footer. The rows reuse MineAdapter with icon -1, and taps are dispatched by title string, as on
 * the mine page. Sign-out and account deletion both send a signed-out user to the login screen
 * first. A signed-in user is asked to confirm in a DialogUtils dialog before MMKVUtils.logOut or
 * MineModel.cancellation runs.
 */
package com.dorreza.jianzaoshi.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.mine.adapter.MineAdapter;
import com.dorreza.jianzaoshi.mine.bean.MineBean;
import com.dorreza.jianzaoshi.mine.model.MineModel;
import com.dorreza.jianzaoshi.utils.CacheDataManager;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Kept as fields so onItemClick can update the cache row and redraw the list.
     */
    private MineAdapter mineAdapter;
    private ArrayList<MineBean> mineList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.view_title)).setText("设置");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mineList = new ArrayList<>();
        // The cache size is computed once here and shown as the row's subtitle; it is recomputed
        // only after a clear.
        mineList.add(new MineBean(-1,"清除缓存", CacheDataManager.getTotalCacheSize(this)));
        mineList.add(new MineBean(-1,"关于我们", null));
        mineList.add(new MineBean(-1,"注销账户", null));
        mineAdapter = new MineAdapter(mineList);
        recyclerView.setAdapter(mineAdapter);

        // The footer holds the sign-out button, whose text is set in code whether or not the user
        // is signed in.
        View footView= LayoutInflater.from(this).inflate(R.layout.jz_foot_view_setting, null, false);
        TextView sign_out = footView.findViewById(R.id.sign_out);
        sign_out.setText("退出登录");
        sign_out.setOnClickListener(this);
        mineAdapter.setFooterView(footView);
        mineAdapter.setOnItemClickListener(this);
    }



    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void getData(int pageCount, boolean isLoadMore) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.sign_out:
                // A signed-out user goes to login with mode 0 and sees no dialog.
                if (!MMKVUtils.isLogin()){
                    UmLoginActivity.actionStart(this,0);
                    return;
                }
                // Both callbacks dismiss the dialog themselves; confirm logs out with argument 1
                // and then finishes this screen.
                DialogUtils.currencyDialog(this, "退出当前账户？", "取消", R.color.color_999999, "确定", R.color.color_3E7EFF, true, new DialogUtils.I_CURRENCY_DIALOG() {
                    @Override
                    public void cancel(AlertDialog dialogs) {
                        dialogs.dismiss();
                    }
                    @Override
                    public void confirm(AlertDialog dialogs) {
                        dialogs.dismiss();
                        MMKVUtils.logOut(SettingActivity.this,1);
                        SettingActivity.this.finish();
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A row whose title matches no case does nothing when tapped.
        switch (mineList.get(position).getTitle()){
            case "清除缓存":
                CacheDataManager.clearAllCache(this);
                // Updates index 0 rather than the tapped position, which works only while the
                // cache row is the first one added in initView; notifyDataSetChanged then redraws
                // the new size.
                mineList.get(0).setSize(CacheDataManager.getTotalCacheSize(this));
                mineAdapter.notifyDataSetChanged();
                ToastUtils.show(this,"缓存清理完成");
                break;
            case "关于我们":
                AboutUsActivity.actionStart(this);
                break;
            case "注销账户":
                // Uses the same guard as sign-out: without login, open the login screen and skip
                // the confirmation.
                if (!MMKVUtils.isLogin()){
                    UmLoginActivity.actionStart(this,0);
                    return;
                }
                DialogUtils.currencyDialog(this, "请问是否注销当前账号，注销后，账号将失去全部功能？", "取消", R.color.color_999999, "确定", R.color.color_3E7EFF, true, new DialogUtils.I_CURRENCY_DIALOG() {
                    @Override
                    public void cancel(AlertDialog dialogs) {
                        dialogs.dismiss();
                    }
                    @Override
                    public void confirm(AlertDialog dialogs) {
                        dialogs.dismiss();
                        // Confirm only dismisses the dialog and calls MineModel.cancellation;
                        // unlike sign-out, this screen is not finished here.
                        MineModel.cancellation(SettingActivity.this);
                    }
                });
                break;
        }

    }
}
