/*
 * Checks that a session ended on the server is noticed on resume. The test logs in, opens
 * MainActivity, deletes the account with a direct request carrying the token, then pauses and
 * resumes the first screen. The app must then have cleared its login and moved on to LoginActivity
 * with TYPE 1.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.login.LoginActivity;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;
import com.dorreza.jianzaoshi.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Every screen's resume asks user/center; a token the server no longer knows logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class SessionCheckTest {
    @Test
    public void aTokenDeletedElsewhereLogsOutToTheLoginScreenOnResume() throws Exception {
        Session.subject(1);
        // The token is taken from the login so that the direct request below speaks for the same
        // user.
        String token = Session.login("13900071003").getToken();
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        assertEquals(main, Ui.screen());
        assertTrue(MMKVUtils.isLogin());

        // the account is deleted on another device
        new OkHttpClient().newCall(new Request.Builder().url(API.CANCELLATION).header("token", token).build()).execute().close();
        // Only a pause and resume follows the deletion, so the check must come from resuming and
        // not from any user action.
        Ui.SCREENS.get(0).pause().resume();
        Ui.settle();
        Ui.follow();

        assertFalse(MMKVUtils.isLogin());
        assertEquals(LoginActivity.class, Ui.screen().getClass());
        // TYPE defaults to 0 here, so a login screen opened without the extra would fail.
        assertEquals(1, Ui.screen().getIntent().getIntExtra("TYPE", 0));
    }
}
