/*
 * Fills the feedback form's content and contact fields, presses send, and reads what the test
 * server stored through ExamServer.feedback. A signed-in user's feedback is stored and the form
 * closes with a success toast. For a guest, each of three bad inputs toasts its message, leaves
 * the form open and stores nothing. Content of exactly 300 characters is then stored.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorreza.jianzaoshi.mine.FeedbackActivity;
import com.dorreza.jianzaoshi.server.ExamServer;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** App feedback: the content and contact reach the server, after the form's own checks. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void feedbackIsSentWithItsContactAndTheFormCloses() {
        Session.subject(9);
        Session.login("13900110201");
        FeedbackActivity form = Ui.start(FeedbackActivity.class, new Intent());
        Ui.act("content=第3题的解析有误");
        Ui.act("phone=13900110201");
        Ui.act("feedback_button");
        assertEquals("问题反馈成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        List<String[]> stored = ExamServer.feedback();
        // Compares only the newest stored entry, so entries from earlier sends in the run do not
        // affect the result.
        assertArrayEquals(new String[]{"13900110201", "第3题的解析有误", "13900110201"}, stored.get(stored.size() - 1));
    }

    @Test
    public void emptyOrOverlongContentAndAnEmptyContactAreRefusedBeforeSending() {
        Session.subject(9);
        FeedbackActivity form = Ui.start(FeedbackActivity.class, new Intent());
        // The stored count taken here shows at the end that none of the refused cases reached the
        // server.
        int before = ExamServer.feedback().size();
        // Each case holds content, contact and the expected toast; 301 characters is one over the
        // limit.
        String[][] cases = {{"", "13900110202", "请输入问题内容"}, {repeat(301), "13900110202", "最多输入300内容"},
                {"题目有误", "", "联系方式不能为空"}};
        // Both fields are set again in each round, so no case depends on text left over from the
        // one before.
        for (String[] c : cases) {
            Ui.act("content=" + c[0]);
            Ui.act("phone=" + c[1]);
            Ui.act("feedback_button");
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
        assertEquals(before, ExamServer.feedback().size());

        Ui.act("content=" + repeat(300));   // 300 characters are allowed
        Ui.act("phone=13900110202");
        Ui.act("feedback_button");
        // Exactly one entry is added for content at the 300-character limit.
        assertEquals(before + 1, ExamServer.feedback().size());
    }

    private static String repeat(int n) {
        // Builds n copies of 题 by replacing the NUL characters of a fresh char array; for example,
        // 3 gives 题题题.
        return new String(new char[n]).replace('\0', '题');
    }
}
