/*
 * Runs the timed mock paper for subject 1 through ExamInfoActivity. The first test answers every
 * question type, reads the answer sheet, fills the one open matching sub-question from it and
 * hands in. The second saves progress, resumes, checks that the answers come back, and reads the
 * answers sent with the hand-in, one slot for each sub-question. The third lets the clock run out
 * on the main looper. text reads a view's text from the top view, and seconds turns the shown time
 * into seconds.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorreza.jianzaoshi.exam.ExamCorrectionActivity;
import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.exam.bean.ExamSubmitInfoBean;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.tools.Exam;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A timed paper is answered (every type), checked on the answer sheet and handed in; saving, resuming and the time limit. */
@RunWith(RobolectricTestRunner.class)
public class TimedExamTest {
    private static final String MOCK = "二级建造师施工管理模拟卷（一）";

    @Test
    public void aPaperIsAnsweredCheckedOnTheSheetAndHandedIn() {
        Session.subject(1);
        Session.login("13900010002");
        Exam.open("模拟考试", MOCK);
        Ui.act("mack_info_button");
        assertEquals(ExamInfoActivity.class, Ui.screen().getClass());
        // The clock starts one second under the hour, 0:59:59.
        assertEquals("0:59:59", text("exam_time"));
        assertEquals("/10", text("subject_number_all"));

        Exam.answer("A");           // single, right
        Exam.answer("C");           // single, wrong
        Exam.answer("A", "B");      // multiple, part of A,B,C,D
        Exam.tap("A", 0);           // matching: sub 1 A, sub 2 D, sub 3 left open
        Exam.tap("D", 1);
        Ui.act("exam_next_question");
        Exam.tap("B", 0);           // case: sub 1 B, sub 2 A
        Exam.tap("A", 1);
        Ui.act("exam_next_question");
        Exam.answer();              // case analysis: nothing to pick
        Exam.answer();              // single left open
        Exam.answer("A");
        Exam.answer("A", "B", "C", "D");
        assertEquals("10", text("subject_number"));

        // The sheet has twelve slots for ten questions: the matching question takes slots 4 to 6,
        // the case question 7 and 8, and the case analysis none. Read against the answers given, +
        // marks an answered slot, - an open one and * the slot of the question on screen.
        assertEquals("1+ 2+ 3+ 4+ 5+ 6- 7+ 8+ 9- 10+ 11+ 12*", Exam.sheet());
        Ui.act("6");                // the open matching sub-question: its page
        assertEquals("4", text("subject_number"));
        // This fills slot 6, leaving only slots 9 and 12 open, which is the count of 2 in the
        // dialog.
        Exam.tap("C", 2);
        Ui.act("exam_submit");
        assertEquals("您还有2道题没做，确认交卷？", text("dialog_content"));
        Ui.act("确定");
        assertEquals(ExamCorrectionActivity.class, Ui.screen().getClass());
        assertEquals("56%", text("exam_ratio"));
    }

    @Test
    public void savedAnswersComeBackOnTheirQuestionsAndAreSentNumberedBySlot() {
        Session.subject(1);
        Session.login("13900010006");
        Exam.open("模拟考试", MOCK);
        Ui.act("mack_info_button");
        // With nothing answered, back closes the exam without asking.
        Ui.act("BACK");                 // nothing answered: it just closes
        assertEquals(MainActivity.class, Ui.screen().getClass());
        Exam.tap(Ui.top(), MOCK, 0);
        Ui.act("mack_info_button");
        Exam.answer();
        Exam.answer("D");
        Exam.answer("B");
        Exam.tap("B", 1);               // matching: the second sub-question only
        Ui.act("exam_next_question");
        Exam.tap("D", 1);               // case: the second sub-question only
        Ui.act("exam_next_question");
        Exam.answer();
        Exam.answer();
        Exam.answer();
        // The picks D then A are sent as A,D, as the slot string below shows.
        Exam.answer("D", "A");
        Exam.tap("C", 0);
        Ui.act("BACK");
        assertEquals("该试卷暂未做完，请问是否退出", text("dialog_content"));
        // 保存进度 keeps the answers and leaves, so reopening the paper offers to continue.
        Ui.act("保存进度");
        assertEquals(MainActivity.class, Ui.screen().getClass());

        Exam.tap(Ui.top(), MOCK, 0);
        assertEquals("继续做题", text("mack_info_button"));
        Ui.act("mack_info_button");
        // Resumed on question 1, the sheet shows the same answered slots as before saving.
        assertEquals("1* 2+ 3+ 4- 5+ 6- 7- 8+ 9- 10- 11+ 12+", Exam.sheet());
        Ui.act("dialog_close");
        Ui.act("BACK");
        // Back offers hand-in in the exit dialog, which goes straight to the score sheet.
        Ui.act("交卷");
        ExamSubmitInfoBean sheet = (ExamSubmitInfoBean) Ui.screen().getIntent().getSerializableExtra(ExamCorrectionActivity.EXAM_DATA);
        JsonObject sent = new Gson().toJsonTree(sheet.getUser_answer()).getAsJsonObject();
        StringBuilder slots = new StringBuilder();
        // Slots are read from index_1 to index_12 and joined with |, so an empty answer shows as
        // an empty field between bars.
        for (int i = 1; i <= 12; i++) slots.append(i == 1 ? "" : "|").append(sent.getAsJsonObject("index_" + i).get("answer").getAsString());
        assertEquals(12, sent.size());  // one slot per sub-question, none for the case analysis
        // Worked through: slot 1 is empty, 2 is D, 3 is B, 5 is B from the matching question, 8 is
        // D from the case question, 11 is A,D and 12 is C.
        assertEquals("|D|B||B|||D|||A,D|C", slots.toString());
    }

    @Test
    public void whenTheTimeIsUpThePaperIsHandedIn() {
        Session.subject(1);
        Session.login("13900010007");
        Exam.open("模拟考试", MOCK);
        Ui.act("mack_info_button");
        Exam.answer("A");
        int left = seconds(text("exam_time"));
        // Idling the main looper moves the countdown on by exactly the idled time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(left - 60, seconds(text("exam_time")));
        // The shown value is rounded down, so the real time left is up to a second more. Idling
        // left - 59 after the 60 already idled makes left + 1 seconds in all: with left 3599, that
        // is 60 + 3540 = 3600.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(left - 59));    // the shown seconds are rounded down
        Ui.settle();
        Ui.follow();
        assertEquals(ExamCorrectionActivity.class, Ui.screen().getClass());
        // The automatic hand-in keeps the one answer given before the time ran out.
        assertEquals("1", text("exam_writed_count"));
    }

    /** "h:m:s" as seconds. */
    private static int seconds(String shown) {
        // For example 0:59:59 gives 0 * 3600 + 59 * 60 + 59 = 3599.
        String[] hms = shown.split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    private static String text(String id) {
        return Ui.text(Ui.top(), id);
    }
}
