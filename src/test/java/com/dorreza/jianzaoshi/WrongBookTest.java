/*
 * Submits a finished paper straight to the exam server for a signed-in subject-1 user, then drives
 * the wrong-question list built from it. It checks the per-type counts, the toast for an empty
 * type, and the analysis pages with their answer colours. It then removes a question, which drops
 * its count to zero, and finally redoes a type. Every step shares Ui's screen stack, so each
 * view_back has to return to the list before the next typeRow tap can find its row.
 */
package com.dorreza.jianzaoshi;

import static com.dorreza.jianzaoshi.CollectBookTest.count;
import static com.dorreza.jianzaoshi.CollectBookTest.typeRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dorreza.jianzaoshi.exam.ExamErrorListActivity;
import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.login.bean.UserBean;
import com.dorreza.jianzaoshi.tools.Exam;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.Request;

/** The wrong-question book from a submitted exam: counts, analysis and redo, removing a question. */
@RunWith(RobolectricTestRunner.class)
public class WrongBookTest {
    private static final int RIGHT = R.color.color_00C691;
    private static final int WRONG = R.color.color_E73928;

    @Test
    public void wrongExamAnswersAreCountedShownRedoneAndRemoved() {
        // Must come before login, because login sends the stored subject id.
        Session.subject(1);
        UserBean user = Session.login("13900091201");
        // paper 1 handed in: 1 single wrong, 2 right, 3 multiple wrong, 4 matching: sub 1 wrong, sub 2 blank, sub 3 right
        String answers = "{\"index_1\":{\"answer\":\"B\"},\"index_2\":{\"answer\":\"B\"},\"index_3\":{\"answer\":\"A,B\"},"
                + "\"index_4\":{\"answer\":\"B\"},\"index_5\":{\"answer\":\"\"},\"index_6\":{\"answer\":\"C\"}}";
        // With is_finish 1 the paper counts as handed in, which records its wrong answers without
        // ever opening the exam screens.
        CollectBookTest.asUser(user, new Request.Builder().url(API.EXAM_SUBMIT).post(new FormBody.Builder()
                .add("chapter_category", "29").add("paper_id", "1").add("user_answer", answers)
                .add("is_finish", "1").add("current_duration", "60").build()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamErrorListActivity.class).putExtra("CHAPTER_CATEGORY", 1);
        Ui.start(ExamErrorListActivity.class, intent);
        // Question 2 was right, so it adds nothing. Row 1 reads 1 although two of question 4's
        // three sub answers are wrong, because it counts questions, not sub answers.
        assertEquals("已记录错题：1道", count(0));
        assertEquals("已记录错题：1道", count(1));
        assertEquals("已记录错题：0道", count(2));
        assertEquals("已记录错题：1道", count(3));
        // An empty type only toasts and opens no page, so the list stays on top.
        AnsweringTest.tap(typeRow(2), "collect_analysis");
        assertEquals("该题型暂无错题!", ShadowToast.getTextOfLatestToast());

        AnsweringTest.tap(typeRow(0), "collect_analysis");
        // The stored answer B is drawn in the wrong colour, with the analysis shown below it.
        AnsweringTest.assertAnswer(Exam.page(), "B", WRONG);
        assertNotNull(Ui.find(Exam.page(), "answer_analysis_group"));
        Ui.act("view_back");

        AnsweringTest.tap(typeRow(1), "collect_analysis");
        AnsweringTest.assertAnswer(AnsweringTest.row("bottom_recyclerView", 0), "B", WRONG);
        // The blank sub answer is treated as wrong.
        AnsweringTest.assertAnswer(AnsweringTest.row("bottom_recyclerView", 1), "", WRONG);
        AnsweringTest.assertAnswer(AnsweringTest.row("bottom_recyclerView", 2), "C", RIGHT);
        Ui.act("view_more");
        // Removal goes through the view_more popup, and returning to the list shows the lowered
        // count.
        Ui.act("popup_remove_error");
        assertEquals("已移出错题本", ShadowToast.getTextOfLatestToast());
        Ui.act("view_back");
        assertEquals("已记录错题：0道", count(1));

        AnsweringTest.tap(typeRow(3), "collect_again");
        // Redo opens a page that can be answered, with a determine button, rather than the
        // analysis page.
        assertNotNull("open to answer again", Ui.find(AnsweringTest.row("type_recyclerView", -1), "determine_button"));
        Ui.act("view_back");
    }
}
