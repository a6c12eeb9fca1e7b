/*
 * Hands in a subject 1 paper and checks ExamCorrectionActivity, the score sheet reached after
 * exam_submit. The first test gives one right, one wrong and one partly right answer, then reads
 * the scoring by type. It opens the error analysis and the full analysis, checking the answers
 * shown, and then the retake screen. The second test answers a past paper fully right and opens an
 * error analysis with no questions.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.jianzaoshi.exam.ExamCorrectionActivity;
import com.dorreza.jianzaoshi.exam.StartTheExamActivity;
import com.dorreza.jianzaoshi.tools.Exam;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The score sheet of a handed-in paper, its two analyses with the user's answers, and taking the paper again. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSheetTest {
    @Test
    public void theSheetShowsTheScoringAndOpensTheAnalysesAndTheRetake() {
        Session.subject(1);
        Session.login("13900010003");
        Exam.open("模拟考试", "二级建造师施工管理模拟卷（一）");
        Ui.act("mack_info_button");
        Exam.answer("A");           // right
        Exam.answer("C");           // wrong: B
        // A pick that is a subset of a four-option key still scores nothing.
        Exam.answer("C", "A");      // part of A,B,C,D: no points
        Ui.act("exam_submit");
        // The 确定 step confirms a hand-in that leaves questions open.
        Ui.act("确定");

        ExamCorrectionActivity sheet = Ui.screen();
        assertEquals("成绩单", Ui.text(Ui.top(), "view_title"));
        assertEquals("二级建造师施工管理模拟卷（一）", Ui.text(Ui.top(), "exam_title"));
        assertEquals("6%", Ui.text(Ui.top(), "exam_ratio"));
        assertEquals("12", Ui.text(Ui.top(), "exam_total_count"));
        assertEquals("3", Ui.text(Ui.top(), "exam_writed_count"));
        // The per-type rows add up to the total above: 5 + 3 + 2 + 2 = 12 sub-questions, of which
        // only 1 single choice is right.
        assertEquals(" 题型 答对 总题量 单项选择题 1题 5题 配伍选择题 0题 3题 综合分析选择题 0题 2题 多项选择题 0题 2题",
                Ui.texts(Ui.find(Ui.top(), "recyclerView")));

        Ui.act("error_group");      // the wrong and open questions only: all but the first
        // Nine of the ten questions, everything but the right first one, make up the error
        // analysis, and it opens on the wrong second question.
        assertEquals("错误解析/9", Ui.text(Ui.top(), "view_title") + Ui.text(Ui.top(), "subject_number_all"));
        assertEquals("C B", Ui.text(Exam.page(), "my_answer") + " " + Ui.text(Exam.page(), "right_key"));
        Ui.act("BACK");
        Ui.act("all_analysis_group");
        assertEquals("全部解析/10", Ui.text(Ui.top(), "view_title") + Ui.text(Ui.top(), "subject_number_all"));
        // The full analysis opens on question 1, where the user's answer matches the key.
        assertEquals("A A", Ui.text(Exam.page(), "my_answer") + " " + Ui.text(Exam.page(), "right_key"));
        Ui.act("exam_next_question");
        Ui.act("exam_next_question");
        RecyclerView list = (RecyclerView) Ui.find(Exam.page(), "bottom_recyclerView");
        // The user's answer sits under the option list, so the list is scrolled to its last item
        // before the answer view is looked up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);   // down to the answer under the options
        Ui.settle();
        TextView multiple = (TextView) Ui.find(Exam.page(), "my_answer");
        assertEquals("A,C", multiple.getText().toString());   // picked options all in the key: green
        assertEquals(ContextCompat.getColor(sheet, R.color.color_00C691), multiple.getCurrentTextColor());
        // Recreating the newest activity stands for a configuration change. The check below must
        // still find the title and counters after the rebuild.
        Ui.SCREENS.get(Ui.SCREENS.size() - 1).recreate();  // turned: the system rebuilds the screen and its question pages
        Ui.settle();
        // After the rebuild the full analysis shows question 1 of 10, not the third question it
        // was on.
        assertEquals("全部解析1/10", Ui.text(Ui.top(), "view_title") + Ui.text(Ui.top(), "subject_number")
                + Ui.text(Ui.top(), "subject_number_all"));
        Ui.act("BACK");

        Ui.act("again_make_group");
        assertEquals(StartTheExamActivity.class, Ui.screen().getClass());
        assertEquals("开始做题", Ui.text(Ui.top(), "mack_info_button"));
        ImageView icon = (ImageView) Ui.find(Ui.top(), "mack_info_type");
        // The retake screen for a mock paper shows the mock icon and the start label, not the
        // resume label.
        assertEquals(R.mipmap.icon_exam_moni, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPaperWithNoWrongAnswerOpensAnEmptyErrorAnalysis() {
        Session.subject(1);
        Session.login("13900010008");
        Exam.open("历年真题", "2023年二级建造师施工管理真题");
        Ui.act("mack_info_button");
        Exam.answer("A");
        Exam.answer("D");
        Exam.answer("A", "B", "C", "D");
        Exam.answer("A");
        Exam.tap("A", 0);           // matching: A, D, C
        Exam.tap("D", 1);
        Exam.tap("C", 2);
        Ui.act("exam_submit");
        // Every sub-question, including the three matching ones, is answered right.
        assertEquals("100%", Ui.text(Ui.top(), "exam_ratio"));

        Ui.act("error_group");
        // With nothing wrong, the error analysis still opens, with a total of 0.
        assertEquals("错误解析/0", Ui.text(Ui.top(), "view_title") + Ui.text(Ui.top(), "subject_number_all"));
    }
}
