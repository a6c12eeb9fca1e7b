/*
 * Drives MainActivity under Robolectric through two flows. In the first, a guest follows the login
 * prompt and comes back as a first-time user; a second login of the same number must show no
 * prompt. In the second, a logged-in user switches the four bottom tabs and leaves with back,
 * where only a second press inside two seconds finishes the screen. Both tests make their Session
 * calls before the screen is started, and they read the pager index through page.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dorreza.jianzaoshi.login.LoginActivity;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Guest and new-user prompts; the bottom tabs and leaving with back. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Test
    public void aGuestIsAskedToLogInAndANewUserIsSentToTheExamTab() {
        Session.subject(1);
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.act("立即登录");
        // The prompt on the guest's home must lead to LoginActivity, not to a dialog on main.
        assertEquals(LoginActivity.class, Ui.screen().getClass());

        // what Login2Activity leaves behind for a first login: the user stored, LoginEvent 1
        Session.login("13900071004");
        // The event is posted by hand rather than through a login screen, so the same main
        // instance must take it and come back to the front.
        LiveEventBus.get(LoginEvent.class).post(new LoginEvent(1));
        Ui.follow();
        assertEquals(main, Ui.screen());
        Ui.act("去做题");
        // Page 1 is 题库, the second entry of the tab array in the next test, so the new-user prompt
        // lands on the question bank tab.
        assertEquals(1, page(main));

        Session.login("13900071004");   // not new any more: no prompt
        LiveEventBus.get(LoginEvent.class).post(new LoginEvent(1));
        Ui.settle();
        // The search runs on the top view after settling, so a prompt shown late would still be
        // found.
        assertNull(Ui.find(Ui.top(), "去做题"));
    }

    @Test
    public void theTabsSwitchPagesAndBackOnHomeExitsOnASecondPressWithinTwoSeconds() throws InterruptedException {
        Session.subject(1);
        Session.login("13900071005");
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        String[] tabs = {"首页", "题库", "资讯", "我的"};
        // The loop runs from the last tab to the first because main opens on page 0; a forward
        // loop would pass its first check without any switch.
        for (int i = tabs.length - 1; i >= 0; i--) {
            Ui.act(tabs[i]);
            assertEquals(i, page(main));
        }
        Ui.act("题库");
        Ui.act("BACK");
        // Back on any tab but the first only returns to page 0 and neither warns nor exits.
        assertEquals(0, page(main));

        Ui.act("BACK");
        // The first back on home only warns.
        assertEquals("再按一次,退出应用!", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);   // MainActivity reads the wall clock
        // More than two seconds have passed since the warning, so this press counts as a first
        // press again: it warns a second time, which is why two toasts are counted, and the press
        // right after it finishes.
        Ui.act("BACK");
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        Ui.act("BACK");
        assertTrue(main.isFinishing());
    }

    /**
     * Reads the ViewPager's current index, which is the selected tab counted from 0.
     */
    private static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.main_ViewPager)).getCurrentItem();
    }
}
