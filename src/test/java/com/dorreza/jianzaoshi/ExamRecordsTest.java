/*
 * Makes two tries of the same mock paper as one subject-1 user: one submitted and scored, one left
 * open with its progress saved. The records tab then lists the paper once, counting only the
 * finished try. The paper's record list shows both tries, newest first: the open one offers to
 * continue and the finished one its details. Details open the score sheet, and continuing reopens
 * the exam.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;

import com.dorreza.jianzaoshi.exam.ExamCorrectionActivity;
import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.exam.ExamPapersRecordListActivity;
import com.dorreza.jianzaoshi.tools.Exam;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The papers taken, a paper's tries; an open try continues the exam, a finished one opens its score sheet. */
@RunWith(RobolectricTestRunner.class)
public class ExamRecordsTest {
    @Test
    public void recordsListThePapersAndTheirTries() {
        Session.subject(1);
        Session.login("13900010005");
        Exam.open("模拟考试", "二级建造师施工管理模拟卷（一）");
        Ui.act("mack_info_button");
        Exam.answer("A");
        Ui.act("exam_submit");
        Ui.act("确定");                  // a finished try, scored 1
        // Starts a second try from the score sheet of the first.
        Ui.act("again_make_group");
        Ui.act("mack_info_button");
        Exam.answer("B");
        Ui.act("BACK");
        Ui.act("保存进度");              // an open try
        Ui.act("BACK");                  // the score sheet; the list is below

        Ui.act("做题记录");
        // One attempt averaging 1 shows that the open try is not counted among finished ones.
        assertEquals(" 二级建造师施工管理模拟卷（一） 已做：1次 平均得分：1 查看记录", Ui.texts(Ui.find(Ui.top(), "recyclerView")));
        Ui.act("item_exam_button");
        assertEquals(ExamPapersRecordListActivity.class, Ui.screen().getClass());
        // Replaces each 时间： value and the word after it with just 时间, so the comparison does not
        // depend on when the test runs.
        String tries = Ui.texts(Ui.find(Ui.top(), "recyclerView")).replaceAll("时间：[^ ]+ [^ ]+", "时间");
        assertEquals(" 二级建造师施工管理模拟卷（一） 时间 得分:0 继续做题 二级建造师施工管理模拟卷（一） 时间 得分:1 查看详情", tries);

        Ui.act("查看详情");
        assertEquals(ExamCorrectionActivity.class, Ui.screen().getClass());
        // The finished try scored 1 of the paper's 16 points, and 1/16 = 6.25% is shown as 6%.
        assertEquals("6%", Ui.text(Ui.top(), "exam_ratio"));
        Ui.act("BACK");
        Ui.act("继续做题");
        assertEquals(ExamInfoActivity.class, Ui.screen().getClass());
        Ui.act("exam_next_question");
        assertEquals("1+ 2* 3- 4- 5- 6- 7- 8- 9- 10- 11- 12-", Exam.sheet());
    }
}
