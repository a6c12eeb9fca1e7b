/*
 * First step of the SMS login. The user enters a phone number, an image code and ticks the
 * agreement. The login button asks LoginModel.sendCode to send an SMS code. The image is fetched
 * through MainModel.getPic, and a LoginEvent of type 1 posted elsewhere closes this screen.
 * page_type, taken from the TYPE extra, controls where every way of leaving goes: type 5 opens
 * MainActivity, and any other value just finishes.
 */
package com.dorreza.jianzaoshi.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.login.model.LoginModel;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.main.Model.MainModel;
import com.dorreza.jianzaoshi.main.bean.ImageBean;
import com.dorreza.jianzaoshi.main.bean.PicBean;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.dorreza.jianzaoshi.view.ImageCodeView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    private EditText loginPhone;
    private EditText login_img_code;
    private CheckBox login_checkbox;
    private ImageView login_image;

    private ImageCodeView imageCodeView; //图形验证码
    /**
     * A value of 5 means this screen was reached from the startup flow, so leaving must go to
     * MainActivity instead of back.
     */
    private int page_type;

    public static void actionStart(Context context, int TYPE) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("TYPE", TYPE);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // page_type is read in initView, before any click can reach onBack.
        page_type = getIntent().getIntExtra("TYPE", 0);

        findViewById(R.id.view_back).setOnClickListener(this);//返回键
        findViewById(R.id.login_button).setOnClickListener(this);
        ((TextView) findViewById(R.id.view_title)).setText("手机号登录");
        login_image = findViewById(R.id.login_image);
        //右侧文字
        TextView textRight = findViewById(R.id.view_setting);
        // The top-right text says guest login, but clicking it only runs onBack, the same as the
        // back button.
        textRight.setText("游客登录");
        textRight.setOnClickListener(this);

        loginPhone = findViewById(R.id.login_phone);
        login_checkbox = findViewById(R.id.login_checkbox);
        login_img_code = findViewById(R.id.login_img_code);
        imageCodeView = findViewById(R.id.image_code);
        imageCodeView.setOnClickListener(this);
    }

    @Override
    protected void getData(int pageCount, boolean isLoadMore) {

        // The observer is bound to this activity's lifecycle. A LoginEvent with type 1 leaves the
        // screen through onBack, so the page_type rule also applies after login.
        LiveEventBus.get(LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                if (loginEvent.getmType() == 1) {
                    onBack();
                }
            }
        });

        // Requests the pictures for position 15. The false flag is passed to this JsonCallback,
        // whereas the article detail request passes true.
        MainModel.getPic(this, 15, new JsonCallback<PicBean>(this, false) {
            @Override
            public void onSuccess(Response<PicBean> response) {
                PicBean.DataBean data = response.body().getData();
                if (data == null) {
                    return;
                }
                ArrayList<ImageBean> list = data.getList();
                // Only the first picture is shown. A missing data, a null list or an empty list
                // leaves login_image unchanged.
                if (list != null && list.size() > 0) {
                    GlideUtils.intoImageView(LoginActivity.this, list.get(0).getImage(), login_image);
                }

            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                onBack();
                break;
            case R.id.login_button:   //验证码随机数
                // The phone, the image-code text and the ImageCodeView's nonce are all sent
                // together. The nonce ties the typed code to the image currently shown, so the
                // image should not be refreshed between typing and pressing the button.
                LoginModel.sendCode(this, loginPhone.getText().toString(), "mobilelogin", login_checkbox.isChecked(), page_type, login_img_code.getText().toString(), imageCodeView.getNonceStr());
                break;
            case R.id.view_setting:
                onBack();
                break;
            case R.id.image_code:
                // Tapping the image reloads it for the phone number currently typed. This also
                // produces a new nonce for the next sendCode.
                imageCodeView.setImagePath(loginPhone.getText().toString());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed through onBack so it follows the same page_type rule as
        // the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回方式
     * 5->主页
     * 其他->关闭当前页
     */
    private void onBack() {
        // When page_type is 5, MainActivity is started but this activity is not finished here.
        if (page_type != 5) {
            finish();
        } else {
            MainActivity.actionStart(this);
        }
    }
}
