/*
 * Logs in a user on subject 1, collects questions 1, 2 and 3 of chapter category 29 through direct
 * HTTP calls, and then opens the collections screen for chapter 1. The per-type list is read row
 * by row: two single-choice questions, no matching question and one multiple-choice question. The
 * analysis button opens the chapter screen with the two collected questions and their keys shown.
 * The redo button opens the questions still to be answered.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.login.bean.UserBean;
import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.practice.CollectActivity;
import com.dorreza.jianzaoshi.tools.Exam;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The collections book counts collected questions per type and opens them for analysis or to redo. */
@RunWith(RobolectricTestRunner.class)
public class CollectBookTest {

    /** Set-up: a request on the server as this user, as the app's own calls of earlier jobs would make it. */
    static void asUser(UserBean user, Request.Builder request) {
        // The token header makes the request count as this user's. Try-with-resources closes the
        // response, a non-200 code fails the test, and an IOException is rethrown unchecked so
        // callers need no throws clause.
        try (Response r = new OkHttpClient().newCall(request.header("token", user.getToken()).build()).execute()) {
            assertEquals(200, r.code());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Row i of the per-type list: 0 single, 1 matching, 2 case, 3 multiple, 4 case analysis. */
    static View typeRow(int i) {
        // Only a laid-out row has a view holder, so the rows asked for must already be bound on
        // the collections screen.
        return ((RecyclerView) Ui.screen().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(i).itemView;
    }

    static String count(int i) {
        return Ui.text(typeRow(i), "collect_number");
    }

    @Test
    public void countsPerTypeAndBothModesOpenTheCollectedQuestions() {
        Session.subject(1);
        UserBean user = Session.login("13900091101");
        // With these three collected, the counts below give 2 for single choice and 1 for multiple
        // choice, so the three questions are split across those two types.
        for (int id : new int[]{1, 2, 3}) asUser(user, new Request.Builder().url(API.COLLECT_ADD + "?chapter_category=29&ex_id=" + id));
        Ui.start(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("CHAPTER_ID", 1));
        assertEquals("已收藏题目：2道", count(0));
        assertEquals("已收藏题目：0道", count(1));
        assertEquals("已收藏题目：1道", count(3));

        AnsweringTest.tap(typeRow(0), "collect_analysis");
        ChapterActivity chapter = Ui.screen();
        assertEquals("/2", ((TextView) chapter.findViewById(R.id.subject_number_all)).getText().toString());
        AnsweringTest.assertAnswer(Exam.page(), "B", R.color.color_00C691); // newest first: question 2, key B
        assertNotNull(Ui.find(Exam.page(), "answer_analysis_group"));
        Ui.act("view_back");

        // The multiple-choice row is opened in redo mode, unlike the single-choice row above,
        // which was opened for analysis.
        AnsweringTest.tap(typeRow(3), "collect_again");
        View footer = AnsweringTest.row("type_recyclerView", -1);
        // A determine button with no answer group tells redo mode apart from analysis mode, where
        // answer_analysis_group was found.
        assertNotNull("open to answer", Ui.find(footer, "determine_button"));
        assertNull(Ui.find(footer, "answer_group"));
        Ui.act("view_back");
    }
}
