/*
 * Shows a screen with a titled header bar whose two rows open the bundled user agreement and
 * privacy policy in WebActivity, and whose back button closes the screen.
 */
package com.dorreza.jianzaoshi.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.web.WebActivity;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts the activity with a plain intent and no extras; getData is empty, so nothing is
     * loaded beyond the layout.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView view_title = findViewById(R.id.view_title);
        view_title.setText("关于我们");
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.set_currency_group).setOnClickListener(this);
        findViewById(R.id.set_network_group).setOnClickListener(this);
    }

    /**
     * Returns 0 to the base class's action bar colour hook; BaseActivity decides what 0 means.
     */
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
            // set_currency_group opens the agreement file and set_network_group opens the privacy
            // policy; the ids do not show which page each opens, so check them against the layout
            // before changing either one.
            case R.id.set_currency_group:
                WebActivity.actionStart(AboutUsActivity.this,"file:///android_asset/RegistrAgreement.html","用户协议");
                break;
            case R.id.set_network_group:
                WebActivity.actionStart(AboutUsActivity.this,"file:///android_asset/PrivacyPolicy.html","隐私政策");
                break;
            case R.id.view_back:
                finish();
                break;
        }
    }
}
