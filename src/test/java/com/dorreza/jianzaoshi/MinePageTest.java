/*
 * Checks the Mine tab of MainActivity for a guest and for a logged-in user with subject 9. A guest
 * sees the login header, and the rows that need an account lead to LoginActivity. A logged-in user
 * sees a masked phone number, and each row opens its own screen, after which back returns to the
 * same main instance. Both tests reach the 联系我们 row only after scrolling the fragment's list.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.jianzaoshi.exam.ExamErrorListActivity;
import com.dorreza.jianzaoshi.exam.ExamPapersListActivity;
import com.dorreza.jianzaoshi.login.LoginActivity;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.main.fragment.MinePageFragment;
import com.dorreza.jianzaoshi.mine.FeedbackActivity;
import com.dorreza.jianzaoshi.mine.SettingActivity;
import com.dorreza.jianzaoshi.practice.CollectActivity;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;
import com.dorreza.jianzaoshi.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab: its header and rows, for a guest and for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {
    @Test
    public void aGuestSeesTheLoginHeaderAndIsSentToLoginByTheRowsThatNeedIt() {
        Session.subject(9);
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        // The guest's main screen needs the dialog_close step before the tabs.
        Ui.act("dialog_close");
        Ui.act("我的");
        // With no login the header's phone field holds the login label.
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.mine_phone)).getText().toString());
        // For each of these four entries the same LoginActivity check runs, and view_back must
        // bring back the very same main object, not a new one; the entry doubles as the assert
        // message.
        for (String row : new String[]{"试题收藏", "错题本", "做题记录", "mine_group"}) {
            Ui.act(row);
            assertEquals(row, LoginActivity.class, Ui.screen().getClass());
            Ui.act("view_back");
            assertEquals(main, Ui.screen());
        }
        // Feedback is open to guests: it opens FeedbackActivity and not login.
        Ui.act("问题反馈");
        assertEquals(FeedbackActivity.class, Ui.screen().getClass());
    }

    @Test
    public void aLoggedInUserSeesTheMaskedPhoneAndTheRowsOpenTheirPages() {
        Session.subject(9);
        Session.login("13900110101");
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.act("我的");
        // The header keeps the first three and the last four of the eleven digits: 13900110101
        // shows as 139****0101.
        assertEquals("139****0101", ((TextView) main.findViewById(R.id.mine_phone)).getText().toString());
        // Each pair holds an entry and the activity class it must open. Both policy rows share
        // WebActivity, so for those the title is checked as well below.
        Object[][] rows = {{"试题收藏", CollectActivity.class}, {"错题本", ExamErrorListActivity.class},
                {"做题记录", ExamPapersListActivity.class}, {"问题反馈", FeedbackActivity.class},
                {"隐私政策", WebActivity.class}, {"用户协议", WebActivity.class},
                {"view_title_setting", SettingActivity.class}, {"mine_group", SettingActivity.class}};
        for (Object[] row : rows) {
            Ui.act((String) row[0]);
            Activity shown = Ui.screen();
            assertEquals((String) row[0], row[1], shown.getClass());
            if (shown instanceof WebActivity) {
                // The web screen's title must equal the row's label, which tells the privacy and
                // agreement pages apart.
                assertEquals(row[0], ((TextView) shown.findViewById(R.id.view_title)).getText().toString());
            }
            Ui.act("BACK");
            assertEquals(main, Ui.screen());
        }
        // Only the MinePageFragment holds this RecyclerView; scrolling it to position 7 brings the
        // 联系我们 row into view before the step that needs it.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MinePageFragment) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).scrollToPosition(7);
        }
        Ui.settle();
        Ui.act("联系我们");
        // Contact us needs no other screen: the call dialog must be found on the top view.
        assertNotNull(Ui.find(Ui.top(), "dialog_call_phone"));
    }
}
