/*
 * Checks random practice reached from the 题库 tab of MainActivity for subject 1. The first category
 * tab draws five questions out of ten, and moving past the last page draws a fresh set. shownIds
 * collects the question ids of the first five pages from the pager's adapter, before and after the
 * redraw. Their union must be the full range, so the two draws do not overlap.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.TreeSet;

/** Random practice in a chapter category's tab, and the next questions drawn at the last page. */
@RunWith(RobolectricTestRunner.class)
public class RandomPracticeTest {

    /** The ids of the questions on the five pages before the repeated last one. */
    private static TreeSet<Integer> shownIds(ChapterActivity chapter) {
        // getItem is asked for pages 0 to 4, and each page's itemBean argument gives the id of its
        // question.
        ViewPager pager = chapter.findViewById(R.id.viewPager);
        TreeSet<Integer> ids = new TreeSet<>();
        for (int i = 0; i < 5; i++) {
            ids.add(((ChapterInfoItemBean) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getArguments()
                    .getSerializable("itemBean")).getId());
        }
        return ids;
    }

    @Test
    public void aCategoryTabDrawsItsQuestionsAndTheLastPageDrawsTheNextOnes() {
        Session.subject(1);
        Session.login("13900090701");
        Ui.start(MainActivity.class, new Intent());
        Ui.act("题库");
        Ui.act("随机练习");
        Ui.act("to_random_exam"); // first tab: 建设工程施工管理, questions 1-10, drawn five at a time

        ChapterActivity chapter = Ui.screen();
        assertEquals("随机练习", ((TextView) chapter.findViewById(R.id.view_title)).getText().toString());
        // The total counter shows five questions per draw.
        assertEquals("/5", ((TextView) chapter.findViewById(R.id.subject_number_all)).getText().toString());
        TreeSet<Integer> first = shownIds(chapter);
        // Five moves forward from page 1 go past the fifth page; that is what makes the screen
        // draw again.
        for (int i = 0; i < 5; i++) Ui.act("exam_next_question");

        assertEquals("再次为您随机抽取20道练习题", ShadowToast.getTextOfLatestToast());
        // After the redraw the counter starts again at question 1.
        assertEquals("1", ((TextView) chapter.findViewById(R.id.subject_number)).getText().toString());
        TreeSet<Integer> all = shownIds(chapter);
        // Two draws of five whose union is 1 to 10 must be disjoint: a first draw of {1,3,5,7,9}
        // leaves only {2,4,6,8,10} for the second.
        all.addAll(first);
        assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)), all);
    }
}
