/*
 * Starts the splash screen and works its first-run agreement dialog, checking the flag that
 * MMKVUtils.getStart reads. Accepting sets the flag and moves on to subject choice, and a second
 * launch goes straight there. Declining closes every screen, leaves the flag unset, and the dialog
 * returns on the next launch. Each link opens the web screen with its page and title. Coming back
 * shows the splash with the dialog still up.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorreza.jianzaoshi.login.SubjectActivity;
import com.dorreza.jianzaoshi.web.WebActivity;
import com.dorreza.jianzaoshi.tools.Ui;
import com.dorreza.jianzaoshi.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The agreement is asked on the first run until it is accepted once. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Test
    public void acceptingTheAgreementGoesOnToTheSubjectAndIsNotAskedAgain() {
        Ui.start(SplashActivity.class, new Intent());
        assertNotNull(Ui.find(Ui.top(), "action_yes"));
        Ui.act("action_yes");
        // The flag is stored on acceptance, before the second launch below relies on it.
        assertTrue(MMKVUtils.getStart());
        assertEquals(SubjectActivity.class, Ui.screen().getClass());

        Ui.start(SplashActivity.class, new Intent());
        // No dialog is acted on here, yet subject choice is reached, because the stored flag skips
        // the agreement.
        assertEquals(SubjectActivity.class, Ui.screen().getClass());
    }

    @Test
    public void decliningClosesTheAppAndTheAgreementIsAskedAgain() {
        Ui.start(SplashActivity.class, new Intent());
        Ui.act("action_no");
        // No screen is left open after declining, so the app has closed.
        assertTrue(Ui.SCREENS.isEmpty());
        assertFalse(MMKVUtils.getStart());

        Ui.start(SplashActivity.class, new Intent());
        assertNotNull(Ui.find(Ui.top(), "action_yes"));
    }

    @Test
    public void theLinksOpenTheAgreementPagesAndTheDialogStays() {
        Ui.start(SplashActivity.class, new Intent());
        // Each entry holds the link's button id, the page the web view must load and the title the
        // web screen must show.
        String[][] links = {{"action_01", "file:///android_asset/RegistrAgreement.html", "用户协议"},
                {"action_02", "file:///android_asset/PrivacyPolicy.html", "隐私政策"},
                {"action_03", "https://www.umeng.com/page/policy", "友盟一键登录SDK隐私政策"}};
        for (String[] link : links) {
            Ui.act(link[0]);
            Activity web = Ui.screen();
            assertEquals(WebActivity.class, web.getClass());
            // The shadow WebView records the URL last passed to loadUrl.
            assertEquals(link[1], shadowOf((WebView) web.findViewById(R.id.webView_content)).getLastLoadedUrl());
            assertEquals(link[2], ((TextView) web.findViewById(R.id.view_title)).getText().toString());
            Ui.act("view_back");
            assertEquals(SplashActivity.class, Ui.screen().getClass());
            assertNotNull(Ui.find(Ui.top(), "action_yes"));
        }
        // Opening and leaving all three pages never counts as accepting the agreement.
        assertFalse(MMKVUtils.getStart());
    }
}
