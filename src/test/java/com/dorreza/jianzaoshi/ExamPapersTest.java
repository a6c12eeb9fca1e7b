/*
 * Walks the paper lists on the exam tab for subject 1. A guest sees a mock paper with no attempts
 * and is sent to login on tapping it. A signed-in user then opens it, checks its start page,
 * answers, submits and returns to find one attempt averaging 1. A past paper with a zero-minute
 * duration only toasts that it is not open yet. row climbs from a title up to the row that holds
 * that paper's count and average.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorreza.jianzaoshi.exam.StartTheExamActivity;
import com.dorreza.jianzaoshi.login.LoginActivity;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.tools.Exam;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 模拟考试 and 历年真题 lists, a paper's page, attempts and average, a paper not open yet. */
@RunWith(RobolectricTestRunner.class)
public class ExamPapersTest {
    private static final String MOCK = "二级建造师施工管理模拟卷（一）";

    @Test
    public void papersAreListedPerTabAndOpenForSignedInUsers() {
        Session.subject(1);
        Ui.start(MainActivity.class, new Intent());
        Ui.act("dialog_close");
        Ui.act("模拟考试");
        assertEquals("已做：0次 平均得分：0", row(MOCK));
        Exam.tap(Ui.top(), MOCK, 0);                    // a guest is asked to log in
        assertEquals(LoginActivity.class, Ui.screen().getClass());

        Session.login("13900010001");
        Exam.open("模拟考试", MOCK);
        assertEquals(StartTheExamActivity.class, Ui.screen().getClass());
        // The title and the three start-page fields are joined with spaces, so a single comparison
        // covers all four.
        assertEquals(MOCK + " 试题总分：16分 答题时常：60分钟 开始做题",
                text("paper_title") + " " + text("total_score") + " " + text("time_length") + " " + text("mack_info_button"));
        Ui.act("mack_info_button");
        Exam.answer("A");
        Ui.act("exam_submit");
        Ui.act("确定");
        Ui.act("BACK");                                  // the score sheet, back to the list: reloaded
        // One submitted attempt scoring 1 gives a count of 1 and an average of 1/1 = 1, read after
        // the list reloads.
        assertEquals("已做：1次 平均得分：1", row(MOCK));

        Ui.act("历年真题");
        Exam.tap(Ui.top(), "建筑工程管理与实务", 2);    // its third tab
        Exam.tap(Ui.top(), "2024年二级建造师建筑实务真题", 0);
        assertEquals("答题时常：0分钟", text("time_length"));
        Ui.act("mack_info_button");
        assertEquals("考试尚未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
        // Pressing start on the closed paper leaves the start page in place, with only the toast
        // shown.
        assertEquals(StartTheExamActivity.class, Ui.screen().getClass());
    }

    private static String text(String id) {
        return Ui.text(Ui.top(), id);
    }

    /** The attempts and average shown in the row of the paper with this title. */
    private static String row(String title) {
        // Searches the whole window's decor view, so the title is found whichever tab or fragment
        // holds it.
        View v = Ui.find(Ui.screen().getWindow().getDecorView(), title);
        while (v.findViewById(R.id.count) == null) v = (View) v.getParent();
        return ((TextView) v.findViewById(R.id.count)).getText() + " " + ((TextView) v.findViewById(R.id.avg_score)).getText();
    }
}
