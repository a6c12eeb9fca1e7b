/*
 * Checks SettingActivity for subject 9. As a guest, the cache row shows the cache size and
 * clearing it empties the cache directory, and both account rows lead to LoginActivity. Logged in,
 * deleting the account asks first, then ends the session on the server and on the device. Logging
 * out asks first as well, and cancelling keeps the login. Afterwards main shows the guest state
 * again.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.login.LoginActivity;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.mine.AboutUsActivity;
import com.dorreza.jianzaoshi.mine.SettingActivity;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;
import com.dorreza.jianzaoshi.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Settings: clearing the cache, about us, deleting the account and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void theCacheRowShowsTheSizeAndClearsItAndTheAccountRowsSendAGuestToLogin() throws IOException {
        Session.subject(9);
        Context app = RuntimeEnvironment.getApplication();
        // A file of 2048 zero bytes is written, so the size row can be checked against a known
        // amount.
        Files.write(new File(app.getCacheDir(), "page.html").toPath(), new byte[2048]);
        SettingActivity settings = Ui.start(SettingActivity.class, new Intent());
        // 2048 bytes show as 2048 / 1024 = 2.0KB.
        assertNotNull(Ui.find(Ui.top(), "2.0KB"));
        Ui.act("清除缓存");
        assertEquals("缓存清理完成", ShadowToast.getTextOfLatestToast());
        assertNotNull(Ui.find(Ui.top(), "0.0Byte"));
        // Clearing must empty the directory itself, not only the label.
        assertEquals(0, app.getCacheDir().list().length);
        Ui.act("关于我们");
        assertEquals(AboutUsActivity.class, Ui.screen().getClass());
        Ui.act("BACK");
        // Without a login both rows send the user to LoginActivity, and view_back returns to the
        // same settings instance.
        for (String row : new String[]{"注销账户", "退出登录"}) {
            Ui.act(row);
            assertEquals(row, LoginActivity.class, Ui.screen().getClass());
            Ui.act("view_back");
            assertEquals(settings, Ui.screen());
        }
    }

    @Test
    public void deletingTheAccountAsksThenDeletesItOnTheServerAndLogsOut() throws IOException {
        Session.subject(9);
        String token = Session.login("13900110301").getToken();
        SettingActivity settings = Ui.start(SettingActivity.class, new Intent());
        Ui.act("注销账户");
        assertNotNull(Ui.find(Ui.top(), "请问是否注销当前账号，注销后，账号将失去全部功能？"));
        Ui.act("确定");
        // Confirming closes settings and logs out, and login comes up.
        assertTrue(settings.isFinishing());
        assertFalse(MMKVUtils.isLogin());
        assertEquals(LoginActivity.class, Ui.screen().getClass());
        // The old token is now refused with 401 by user/center, so the account was removed on the
        // server too.
        try (Response center = new OkHttpClient().newCall(new Request.Builder().url(API.USER).header("token", token).build()).execute()) {
            assertEquals(401, center.code());
        }
    }

    @Test
    public void loggingOutAsksThenOpensLoginAndTheTabsShowTheGuestState() {
        Session.subject(9);
        Session.login("13900110401");
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.act("我的");
        Ui.act("view_title_setting");
        Ui.act("退出登录");
        Ui.act("取消");
        // Cancel in the dialog leaves the login in place.
        assertTrue(MMKVUtils.isLogin());
        Ui.act("退出登录");
        Ui.act("确定");
        assertFalse(MMKVUtils.isLogin());
        assertEquals(LoginActivity.class, Ui.screen().getClass());
        Ui.act("view_back");
        assertEquals(main, Ui.screen());
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.mine_phone)).getText().toString());
        // After logout the home shows the mianfei view again, and the Mine header shows the login
        // label.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mianfei).getVisibility());
    }
}
