/*
 * Drives ChapterActivity under Robolectric through a six-question chapter: single, single,
 * multiple, matching, case and case analysis. It checks marking colours, the analysis toggle,
 * paging and progress, then that leaving the screen reports 8 answers with 3 wrong to ExamServer.
 * A second test checks option letters and multiple-choice marking on the adapters directly. The
 * helpers open the chapter as its provider does, tap views by id name or text, and fetch list rows
 * after scrolling them into view.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.practice.adapter.TypeAdapter;
import com.dorreza.jianzaoshi.practice.adapter.TypeMoreAdapter;
import com.dorreza.jianzaoshi.server.ExamServer;
import com.dorreza.jianzaoshi.tools.Exam;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Answering each question type in chapter practice, the analysis toggle, paging and the reported totals. */
@RunWith(RobolectricTestRunner.class)
public class AnsweringTest {
    /**
     * These are the colour resources the my_answer text takes for a right and a wrong answer.
     */
    private static final int RIGHT = R.color.color_00C691;
    private static final int WRONG = R.color.color_E73928;

    /** Chapter practice as ChapterSecondProvider opens it. */
    static ChapterActivity openChapter(String id, String name) {
        // The extras are TYPE 1, CHAPTER_ID 1, and the chapter's id and name; Ui.start launches
        // the activity and returns it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class)
                .putExtra("TYPE", 1).putExtra("CHAPTER_ID", 1).putExtra("ID", id).putExtra("NAME", name);
        return Ui.start(ChapterActivity.class, intent);
    }

    /** Taps the view with this id name or text inside root, as Ui.act does on the top window. */
    static void tap(View root, String name) {
        Ui.tap(Ui.find(root, name));
    }

    /** Row i of the list with this id on the question page, scrolled into view. */
    static View row(String list, int i) {
        RecyclerView rows = (RecyclerView) Ui.find(Exam.page(), list);
        // A negative i counts from the end, so -1 is the last row, where the test finds the
        // determine button and the analysis. Scrolling first is needed because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        rows.scrollToPosition(i < 0 ? rows.getAdapter().getItemCount() + i : i);
        Ui.settle();
        return rows.findViewHolderForAdapterPosition(i < 0 ? rows.getAdapter().getItemCount() + i : i).itemView;
    }

    static void assertAnswer(View root, String mine, int colour) {
        TextView myAnswer = (TextView) Ui.find(root, "my_answer");
        assertEquals(mine, myAnswer.getText().toString());
        // The test compares the resolved colour integer, because a TextView reports its current
        // text colour, not the resource id.
        assertEquals(ContextCompat.getColor(myAnswer.getContext(), colour), myAnswer.getCurrentTextColor());
    }

    @Test
    public void eachTypeIsMarkedWithItsAnalysisAndTheTotalsGoToTheServerWhenTheScreenStops() {
        Session.subject(1);
        Session.login("13900090801");
        ChapterActivity chapter = openChapter("10101", "施工管理");
        assertEquals("/6", ((TextView) chapter.findViewById(R.id.subject_number_all)).getText().toString());

        assertTrue(shadowOf((WebView) Ui.find(Exam.page(), "webView_content")).getLastLoadDataWithBaseURL().data.contains("核心任务"));
        // Option B is chosen against key A, so my_answer shows B in the WRONG colour and right_key
        // shows A. The analysis group stays hidden until exam_analysis is tapped.
        tap(Exam.page(), "组织协调"); // single, key A
        assertAnswer(Exam.page(), "B", WRONG);
        assertEquals("A", Ui.text(Exam.page(), "right_key"));
        assertNull(Ui.find(Exam.page(), "answer_analysis_group"));
        Ui.act("exam_analysis");
        assertEquals("关闭解析", ((TextView) chapter.findViewById(R.id.exam_analysis)).getText().toString());
        assertNotNull(Ui.find(Exam.page(), "answer_analysis_group"));

        Ui.act("exam_next_question");
        assertNull("not answered yet", Ui.find(Exam.page(), "answer_analysis_group"));
        tap(Exam.page(), "施工方案"); // single, key B
        assertAnswer(Exam.page(), "B", RIGHT);
        // The final totals of 8 and 3 must still hold even though the screen has already stopped
        // once at this point.
        Ui.SCREENS.get(Ui.SCREENS.size() - 1).pause().stop().restart().resume(); // the user leaves the app and comes back
        Ui.settle();

        Ui.act("exam_next_question");
        tap(Exam.page(), "组织措施"); // multiple, key A,B,C,D
        // Only one of the four keys is picked, so confirming shows the at-least-two toast and
        // leaves the question open.
        tap(row("type_recyclerView", -1), "determine_button");
        assertEquals("至少选择两个答案", ShadowToast.getTextOfLatestToast());
        for (String option : new String[]{"管理措施", "经济措施", "技术措施"}) tap(Exam.page(), option);
        tap(row("type_recyclerView", -1), "determine_button");
        assertNull(Ui.find(row("type_recyclerView", -1), "determine_button"));
        assertAnswer(row("type_recyclerView", -1), "A,B,C,D", RIGHT);

        Ui.act("exam_next_question"); // matching, keys A, D, C
        // Row 0 picks A against key A (right), row 1 picks B against key D (wrong), and row 2
        // picks C against key C (right). The last row's analysis appears only after the third
        // pick.
        tap(row("bottom_recyclerView", 0), "A");
        tap(row("bottom_recyclerView", 1), "B");
        assertAnswer(row("bottom_recyclerView", 1), "B", WRONG);
        assertNull("the analysis waits for every sub-question", Ui.find(row("bottom_recyclerView", -1), "answer_analysis"));
        tap(row("bottom_recyclerView", 2), "C");
        assertAnswer(row("bottom_recyclerView", 0), "A", RIGHT);
        assertNotNull(Ui.find(row("bottom_recyclerView", -1), "answer_analysis"));

        Ui.act("exam_next_question"); // case, keys B, C (row 0 is the case)
        tap(row("bottom_recyclerView", 1), "总承包单位");
        tap(row("bottom_recyclerView", 2), "建设单位");
        // Row 1 picked B against key B (right), and row 2's tap on 建设单位 records A against key C
        // (wrong).
        assertAnswer(row("bottom_recyclerView", 1), "B", RIGHT);
        assertAnswer(row("bottom_recyclerView", 2), "A", WRONG);

        Ui.act("exam_next_question"); // case analysis
        // For case analysis, the analysis group shows without any answer, and exam_analysis hides
        // it, the reverse of the earlier types.
        assertNotNull(Ui.find(Exam.page(), "analysis_group"));
        Ui.act("exam_analysis");
        assertNull(Ui.find(Exam.page(), "analysis_group"));
        assertEquals("6", ((TextView) chapter.findViewById(R.id.subject_number)).getText().toString());
        Ui.act("exam_last_question");
        assertEquals("5", ((TextView) chapter.findViewById(R.id.subject_number)).getText().toString());
        assertEquals(5, ((ProgressBar) chapter.findViewById(R.id.subject_progressBar)).getProgress());

        Ui.act("view_back");
        // Tally: the first single has 1 answer, 1 wrong; the second single and the multiple have 1
        // each, right; matching has 3 with 1 wrong; case has 2 with 1 wrong. That gives 1+1+1+3+2
        // = 8 answers and 1+0+0+1+1 = 3 wrong; the case analysis adds nothing.
        assertArrayEquals("8 answers, 3 wrong", new int[]{8, 3}, ExamServer.practiceTotals("13900090801"));
    }

    @Test
    public void optionLettersAndMultipleChoiceMarking() {
        TypeAdapter single = new TypeAdapter(new ArrayList<>(), "A", null);
        assertEquals("A", single.initNum(0));
        assertEquals("E", single.initNum(4));
        // Index 25 is the last of the 26 letters, and initNum gives Z there and past it.
        assertEquals("Z", single.initNum(25));

        TypeMoreAdapter multiple = new TypeMoreAdapter(new ArrayList<>(), "A,C,E");
        multiple.setMoreSelect(0);
        multiple.setMoreSelect(2);
        assertFalse("too few", multiple.isItCorrect());
        multiple.setMoreSelect(4);
        assertEquals("A,C,E", multiple.getMyAws());
        assertTrue(multiple.isItCorrect());
        multiple.setMoreSelect(2);
        multiple.setMoreSelect(3);
        assertFalse("a wrong letter", multiple.isItCorrect());
        multiple.setMoreSelect(2);
        assertFalse("too many", multiple.isItCorrect());
    }
}
