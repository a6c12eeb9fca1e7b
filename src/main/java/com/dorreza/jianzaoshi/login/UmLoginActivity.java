/*
 * One-tap login using the carrier's number through the Umeng verify SDK. initView builds the token
 * listener, gets the helper, sets the SDK secret, configures the auth page in init, and then
 * creates the loading dialog. getData shows the dialog and asks for a token. The listener receives
 * a success callback both when the auth page opens and when the user confirms. On confirmation it
 * logs in through LoginModel.umengLogin. On failure it either leaves or falls back to
 * LoginActivity. type_page follows the same rule as the other login screens: 5 leads to
 * MainActivity, and anything else finishes.
 */
package com.dorreza.jianzaoshi.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.login.model.LoginModel;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UmLoginActivity extends BaseActivity {

  //初始化SDK
  //创建登录tokenListener
  //配置自定义控件
  //发起登录请求
  //隐藏授权页面

private UMVerifyHelper mPhoneNumberAuthHelper;
/**
 * The listener is created before getInstance because the helper is built around it. Both callbacks
 * dismiss loadingDialog, so they rely on the dialog existing by then.
 */
private UMTokenResultListener mTokenResultListener;
/**
 * This value is passed on to LoginModel.umengLogin and LoginActivity so the whole flow keeps the
 * same exit rule.
 */
private int type_page;
private AlertDialog loadingDialog;

public static void actionStart(Context context, int TYPE) {
Intent intent = new Intent(context, UmLoginActivity.class);
intent.putExtra("TYPE", TYPE);
context.startActivity(intent);
// Only type 5 finishes the caller. This is how SubjectActivity disappears after a first-run
// subject choice.
if (TYPE == 5) {
((Activity) context).finish();
}
}

@Override
protected int getLayoutId() {
return R.layout.activity_um_login;
}

@Override
protected int initActionBarColor() {
return 0;
}

@Override
protected void initView(Bundle savedInstanceState) {
type_page = getIntent().getIntExtra("TYPE", 0);
// mTokenResultListener为鉴权回调接口
mTokenResultListener = new UMTokenResultListener() {
@Override
public void onTokenSuccess(String s) {
loadingDialog.dismiss();
try {
UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
// Per the log texts, 600001 means the auth page opened and 600000 means the token was obtained.
// Only the latter logs in and closes the auth page; other success codes are ignored.
switch (umTokenRet.getCode()) {
case "600001":
LogUtils.e("TAG", "唤起授权页成功：" + s);
break;
case "600000":
LogUtils.e("TAG", "点击一键登录 获取token成功");

// The token from the SDK is sent to LoginModel together with the app key and type_page. The auth
// page is then closed without waiting for the login result.
LoginModel.umengLogin(UmLoginActivity.this, "YOUR_UMENG_APPKEY", umTokenRet.getToken(), type_page);
mPhoneNumberAuthHelper.quitLoginPage();
break;
}
} catch (Exception e) {
e.printStackTrace();
}
}

@Override
public void onTokenFailed(String s) {
loadingDialog.dismiss();

Log.e("TAG", "获取token失败：" + s);

// The auth page is closed first, whatever the failure code, before deciding where to go.
mPhoneNumberAuthHelper.quitLoginPage();

try {
UMTokenRet tokenRet = UMTokenRet.fromJson(s);
// Code 700000 is the only failure that exits without offering another login method. Any other
// failure falls back to the SMS login screen with the same type_page.
if ("700000".equals(tokenRet.getCode())) {
if (type_page != 5) {
finish();
} else {
MainActivity.actionStart(UmLoginActivity.this);
}
return;
}
LoginActivity.actionStart(UmLoginActivity.this, type_page);
finish();
} catch (Exception e) {
e.printStackTrace();
}
}
};
// 获取授权认证实例
mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(UmLoginActivity.this, mTokenResultListener);
//设置sdk的secret信息，sdk接口调用都要传入该参数
mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_UMVERIFY_SDK_SECRET");
// init must run after setAuthSDKInfo and before getLoginToken, because it installs the page layout
// and UI config the SDK shows.
init();
loadingDialog = DialogUtils.loadingDialog(this);
}

@Override
protected void getData(int pageCount, boolean isLoadMore) {
loadingDialog.show();
// The token request opens the auth page. 5000 is passed as the timeout, and the result arrives in
// mTokenResultListener.
mPhoneNumberAuthHelper.getLoginToken(this, 5000);
}

public void init() {

// The old registrations are removed first so that running init again does not stack duplicate
// custom views.
mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();

int authPageOrientation;
// Only Android 8.0 uses SCREEN_ORIENTATION_BEHIND, which follows the activity underneath. All
// other versions lock the page to portrait, rotatable by the sensor.
if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
} else {
authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
}

mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
.setLayout(R.layout.custom_full_port, new UMAbstractPnsViewDelegate() {

@Override
public void onViewCreated(View view) {

findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
mPhoneNumberAuthHelper.quitLoginPage();
// The same exit rule as LoginActivity.onBack: type 5 opens MainActivity without finishing, and
// anything else finishes.
if (type_page != 5) {
finish();
} else {//5->主页
MainActivity.actionStart(UmLoginActivity.this);
}
}
});

findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
mPhoneNumberAuthHelper.quitLoginPage();
// Switching to SMS login carries type_page along and finishes this activity, so back from
// LoginActivity does not return here.
LoginActivity.actionStart(UmLoginActivity.this, type_page);
finish();
}
});
}
}).build()
);

// The offsets, sizes and margins position the SDK's own widgets: the number field, the login
// button and the privacy text. They have to stay consistent with the custom_full_port layout drawn
// behind them. The two agreements are local asset pages, and the checkbox starts unticked.
UMAuthUIConfig config = new UMAuthUIConfig.Builder()
.setProtocolLayoutGravity(Gravity.CENTER)// 协议文本对齐方式
.setPrivacyMargin(55)
.setPrivacyOffsetY(550)
.setPrivacyTextSize(12)// 隐私条款1、2文本字体大小(dp)
.setPrivacyBefore("登录代表您同意")// 隐私条款前置说明
.setPrivacyEnd("并使用本机号码登录") // 隐私条款后置说明
.setAppPrivacyOne("《用户协议》", "file:///android_asset/RegistrAgreement.html")
.setAppPrivacyTwo("《隐私政策》", "file:///android_asset/PrivacyPolicy.html")
.setAppPrivacyColor(Color.GRAY, Color.parseColor("#3E7EFF"))// 隐私条款基础文字颜色; 协议颜色;
.setNavHidden(true)//授权页面的导航栏是否隐藏（默认不隐藏），隐藏后返回键也将一起隐藏不可用
.setLogoHidden(false)//授权页面LOGO是否隐藏（默认不隐藏）
.setSloganHidden(true)//授权页面手机号下方的slogan是否隐藏（默认不隐藏）
.setSwitchAccHidden(true)//授权界面是否显示“切换账号”按钮（默认显示）
.setPrivacyState(false)//是否勾选授权页的协议（默认不勾选）
.setCheckboxHidden(false)//授权页的协议是否显示勾选框（默认显示）
.setCheckedImgPath("icon_um_checkbox")
.setLightColor(true)// 授权页文字的颜色是否为亮色。
.setStatusBarColor(Color.TRANSPARENT)//状态栏颜色
.setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
.setWebNavTextSizeDp(20)  // 隐私条款页面导航栏标题字体大小
.setNumberSizeDp(26)// 手机号码文字字体大小
.setNumberColor(getResources().getColor(R.color.color_333333))// 手机号码文字字体颜色
.setNumFieldOffsetY(290)
.setAuthPageActIn("in_activity", "out_activity")//授权页进入动画
.setAuthPageActOut("in_activity", "out_activity")
.setVendorPrivacyPrefix("《")
.setVendorPrivacySuffix("》")
.setPageBackgroundPath("bg_page_background_color")
.setLogBtnText("本机号码一键登录")
.setLogBtnOffsetY(350)
.setLogBtnBackgroundPath("icon_um_login_button")
.setScreenOrientation(authPageOrientation)
.create();

// The config only applies to auth pages shown after this call, so it must be set before getData
// requests the token.
mPhoneNumberAuthHelper.setAuthUIConfig(config);
}
}
