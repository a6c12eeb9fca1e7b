/*
 * Second step of the SMS login. The phone number and the page type arrive as Intent extras from
 * actionStart. The screen collects the SMS code from VerificationCodeView and reads the agreement
 * checkbox. Pressing the login button passes all four values to LoginModel.login; the back button
 * only closes the screen.
 */
package com.dorreza.jianzaoshi.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.login.model.LoginModel;
import com.dorreza.jianzaoshi.view.VerificationCodeView;

public class Login2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * The page type comes from the earlier login screen and is passed through unchanged to
     * LoginModel.login.
     */
    private int type;
    private String phone;
    private VerificationCodeView verificationCodeView; //短信验证码
    private CheckBox login_checkbox;

    public static void actionStart(Context context, int TYPE, String PHONE) {
        Intent intent = new Intent(context, Login2Activity.class);
        intent.putExtra("TYPE", TYPE);
        intent.putExtra("PHONE", PHONE);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);//返回键
        ((TextView) findViewById(R.id.view_title)).setText("手机号登录");
        login_checkbox = findViewById(R.id.login_checkbox);
        findViewById(R.id.login_button).setOnClickListener(this);
        verificationCodeView = findViewById(R.id.verificationCodeView);
    }

    @Override
    protected void getData(int pageCount, boolean isLoadMore) {
        // phone and type are assigned only here. The login button therefore depends on getData
        // having run, or it would send null and 0.
        phone = getIntent().getStringExtra("PHONE");
        type = getIntent().getIntExtra("TYPE", 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.login_button:
                // The code is read at click time. The checkbox state goes to LoginModel along with
                // everything else, so any check of an empty code or unticked agreement happens
                // there.
                LoginModel.login(this, phone, verificationCodeView.getVerificationCodeData(), login_checkbox.isChecked(), type);
                break;
        }
    }
}
