/*
 * Checks two question actions with subject 1 and a logged-in user: the collect star and the error
 * report. These run on chapter practice, opened through AnsweringTest.openChapter, and on the exam
 * screen of paper 1, opened by openPaper1. The star shows a different drawable when collected and
 * follows one server-side state across both screens. Reports from both screens are read back from
 * ExamServer in the order they were sent.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.exam.StartTheExamActivity;
import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.practice.bean.MockInfoBean;
import com.dorreza.jianzaoshi.server.ExamServer;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** On the practice and the exam screen: the collect star, and a reported error in a question. */
@RunWith(RobolectricTestRunner.class)
public class QuestionActionsTest {

    /** Paper 1 as its exam screen opens from the paper list: StartTheExamActivity, then the start button. */
    static ExamInfoActivity openPaper1() {
        String json;
        // The mock info is fetched with a blocking OkHttp call, and try-with-resources closes the
        // response after the body is read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(API.GET_MOCK_INFO + "?chapter_category=29&paper_id=1").build()).execute()) {
            json = r.body().string();
        } catch (IOException e) {
            // Wrapping the IOException lets the tests call this without a throws clause.
            throw new IllegalStateException(e);
        }
        // StartTheExamActivity takes the parsed data object of the mock info as its MACK_INFO
        // extra, with exam type 1 and chapter category 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartTheExamActivity.class)
                .putExtra("EXAM_TYPE", 1).putExtra("CHAPTER_CATEGORY", 1)
                .putExtra("MACK_INFO", new Gson().fromJson(json, MockInfoBean.class).getData());
        Ui.start(StartTheExamActivity.class, intent);
        Ui.act("mack_info_button");
        // The return is typed as ExamInfoActivity, so any other screen here fails with a
        // ClassCastException at the caller.
        return Ui.screen();
    }

    private static int star(Activity screen) {
        // Index 1 of getCompoundDrawables is the top drawable. The Robolectric shadow gives the
        // resource id it was made from, so the collected and normal icons can be compared as ids.
        return shadowOf(((TextView) screen.findViewById(R.id.exam_collect)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void theStarFollowsTheServerOnBothScreens() {
        Session.subject(1);
        Session.login("13900090901");
        Activity chapter = AnsweringTest.openChapter("10101", "施工管理");
        assertEquals(R.mipmap.icon_collect_normal2, star(chapter));
        Ui.act("exam_collect");
        // Collecting changes the star at once.
        assertEquals(R.mipmap.icon_collect_hover2, star(chapter));
        Ui.act("exam_next_question");
        // The second question is not collected, so the star goes back to normal on the next page.
        assertEquals(R.mipmap.icon_collect_normal2, star(chapter));
        Ui.act("view_back");

        ExamInfoActivity exam = openPaper1();
        // The exam screen shows paper 1's first question already starred, because it reads the
        // state the practice screen set.
        assertEquals("collected in practice", R.mipmap.icon_collect_hover2, star(exam));
        Ui.act("exam_collect");
        assertEquals(R.mipmap.icon_collect_normal2, star(exam));

        chapter = AnsweringTest.openChapter("10101", "施工管理");
        // Uncollecting in the exam shows up when the chapter opens again, so the state goes both
        // ways.
        assertEquals("uncollected in the exam", R.mipmap.icon_collect_normal2, star(chapter));
    }

    @Test
    public void aReportedErrorIsStoredAndThanked() {
        Session.subject(1);
        Session.login("13900091001");
        AnsweringTest.openChapter("10101", "施工管理");
        Ui.act("exam_next_question");
        Ui.act("view_more");
        Ui.act("popup_error_correction");
        Ui.act("dialog_button");
        // An empty report is refused with a toast, and nothing is sent.
        assertEquals("内容为空！", ShadowToast.getTextOfLatestToast());
        Ui.act("dialog_input_content=选项B应为施工方案");
        Ui.act("dialog_button");
        assertEquals("问题已反馈！", ShadowToast.getTextOfLatestToast());
        Ui.act("view_back");

        openPaper1();
        Ui.act("view_more");
        Ui.act("popup_error_correction");
        Ui.act("dialog_input_content=第一题解析不全");
        Ui.act("dialog_button");
        assertEquals("问题已反馈！", ShadowToast.getTextOfLatestToast());

        // The server keeps one store for the whole JVM, since TestJZApplication starts it only
        // when jz.base.url is unset. Only this test's phone number is kept. Entries hold phone,
        // question number and text, so the practice report on question 2 comes first and the exam
        // report on question 1 second.
        List<String> stored = new ArrayList<>();
        for (String[] c : ExamServer.corrections()) if (c[0].equals("13900091001")) stored.add(c[1] + ":" + c[2]);
        assertEquals(Arrays.asList("2:选项B应为施工方案", "1:第一题解析不全"), stored);
    }
}
