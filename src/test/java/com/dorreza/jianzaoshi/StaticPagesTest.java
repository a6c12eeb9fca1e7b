/*
 * Checks the fixed pages. About us opens the agreement and the privacy policy in WebActivity.
 * assertPage checks each page's title, the asset URL the WebView last loaded and a heading inside
 * that asset. Contact us, on a guest's Mine tab, must end in a dial intent for the service number.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.main.fragment.MinePageFragment;
import com.dorreza.jianzaoshi.mine.AboutUsActivity;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;
import com.dorreza.jianzaoshi.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** About us with its agreement and privacy pages, contact us. */
@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {
    @Test
    public void aboutUsOpensTheAgreementAndThePrivacyPolicy() throws IOException {
        Ui.start(AboutUsActivity.class, new Intent());
        // set_currency_group leads to the agreement and set_network_group to the privacy policy,
        // despite their ids.
        Ui.act("set_currency_group");
        assertPage("用户协议", "RegistrAgreement.html", "建造师题库用户协议");
        Ui.act("view_back");
        Ui.act("set_network_group");
        assertPage("隐私政策", "PrivacyPolicy.html", "建造师题库隐私政策");
    }

    @Test
    public void contactUsDialsTheServicePhone() {
        Session.subject(9);
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.act("dialog_close");
        Ui.act("我的");
        // The Mine list is scrolled to position 7 so that the 联系我们 row is in view for the next
        // step.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MinePageFragment) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).scrollToPosition(7);
        }
        Ui.settle();
        Ui.act("联系我们");
        Ui.act("dialog_call_phone");
        // The last entry of Ui.ASKED must be a dial intent, not a call, carrying the service
        // number as a tel URI.
        Intent dial = Ui.ASKED.get(Ui.ASKED.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-0000-000", dial.getDataString());
    }

    /** The newest screen is the web page with this title, loading this asset, which holds this heading. */
    private static void assertPage(String title, String asset, String heading) throws IOException {
        WebActivity web = Ui.screen();
        assertEquals(title, ((TextView) web.findViewById(R.id.view_title)).getText().toString());
        // The Robolectric WebView shadow records the last loaded URL; the page must come from the
        // app's assets.
        assertEquals("file:///android_asset/" + asset, shadowOf((WebView) web.findViewById(R.id.webView_content)).getLastLoadedUrl());
        try (InputStream in = web.getAssets().open(asset)) {
            // The whole asset is read as UTF-8 (readAllBytes needs Java 9 or later) and must
            // contain the heading.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(heading));
        }
    }
}
