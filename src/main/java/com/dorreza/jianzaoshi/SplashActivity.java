/*
 * Decides the first screen at launch. On first run it shows an agreement dialog: declining closes
 * this screen, and accepting stores a flag so later launches skip the dialog. Only after
 * acceptance is the Umeng SDK initialized and the user routed to subject selection, login or the
 * main screen.
 */
package com.dorreza.jianzaoshi;

import android.app.AlertDialog;
import android.os.Bundle;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.login.SubjectActivity;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends BaseActivity {
    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // BaseActivity has already applied its status bar settings before calling initView, so
        // hiding the bars here overrides them.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        if (MMKVUtils.getStart()){
            openNextScreen();
        }else {
            DialogUtils.agreementDialog(SplashActivity.this, new DialogUtils.I_CURRENCY_DIALOG() {
                @Override
                public void cancel(AlertDialog alertDialog) {
                    finish();
                }

                @Override
                public void confirm(AlertDialog alertDialog) {
                    // The flag is saved before routing, so the dialog is not shown again even if
                    // the next screen is left early.
                    MMKVUtils.saveIsStart(true);
                    openNextScreen();
                }
            });
        }

    }

    @Override
    protected void getData(int pageCount, boolean isLoadMore) {

    }

    /**
     * Routing order: a user with no saved subject goes to subject selection first, whatever the
     * login state. With a subject, a logged-in user goes to the main screen, otherwise to login.
     */
    private void openNextScreen() {

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "渠道信息", UMConfigure.DEVICE_TYPE_PHONE, "");

        if (MMKVUtils.getSubjectData()==null){
            SubjectActivity.actionStart(SplashActivity.this, SubjectActivity.ACTION_TYPE_SPLASH);
        } else {
           if (MMKVUtils.isLogin()){
               MainActivity.actionStart(this);
           } else {
               UmLoginActivity.actionStart(SplashActivity.this, 5);
           }
        }
    }

}
