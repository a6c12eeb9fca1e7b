/*
 * Drives the main screen as a guest with subject 1 chosen. It closes the opening dialog, switches
 * to the 题库 tab, expands a chapter category in the tree and opens a second-level chapter from it.
 * The chapter screen is then recreated, as on a rotation, before its title, question count and
 * first question are checked. Paging on brings a prompt at question 3 and another two pages later,
 * where declining closes the chapter. tree finds the exam tab's view through the fragments'
 * children.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorreza.jianzaoshi.exam.fragment.TabModuleExamFragment;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exam tab's chapter tree, a second-level chapter's questions, and what a guest meets there. */
@RunWith(RobolectricTestRunner.class)
public class ChapterPracticeTest {
    @Test
    public void guestOpensAChapterFromTheTreeAndIsAskedToLogInAtTheThirdAndFifthQuestion() {
        Session.subject(1);
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.act("dialog_close");
        Ui.act("题库");
        View tree = tree(main);
        // The second level is absent until its category is tapped, so the check before and after
        // the tap shows the tap expands it.
        assertNull(Ui.find(tree, "施工管理"));
        Ui.act("建设工程施工管理");
        assertNotNull(Ui.find(tree, "施工管理"));
        assertNull("a guest sees the first chapter category only", Ui.find(tree, "建设工程法规及相关知识"));

        Ui.act("施工管理");
        Ui.SCREENS.get(Ui.SCREENS.size() - 1).recreate();  // turned: the system rebuilds the screen and its question pages
        // Lets the rebuilt screen and its question pages finish loading, so the checks below read
        // the restored state and not the first build.
        Ui.settle();
        ChapterActivity chapter = Ui.screen();
        assertEquals("施工管理", text(chapter.findViewById(R.id.view_title)));
        assertEquals("/6", text(chapter.findViewById(R.id.subject_number_all)));
        assertNotNull("the first question is shown again", Ui.find(Ui.top(), "目标控制"));
        Ui.act("exam_next_question");
        Ui.act("exam_next_question");
        assertEquals("3", text(chapter.findViewById(R.id.subject_number)));
        // At question 3 a prompt appears; continuing dismisses it and leaves the guest on the
        // chapter, still able to page.
        Ui.act("继续做题");
        Ui.act("exam_next_question");
        Ui.act("exam_next_question");
        // Two pages later the prompt comes again, and declining it finishes the chapter screen.
        Ui.act("暂不登录");
        assertTrue(chapter.isFinishing());

        // The tree view found at the start is still the one shown after the chapter closes, and
        // the opened second level is still expanded.
        assertNotNull("the second level opened shows its third level", Ui.find(tree, "施工方的项目管理"));
    }

    /** The chapter tree on the exam tab's first page. */
    private static View tree(MainActivity main) {
        // Searches two levels, the main screen's pages and then each page's child fragments, and
        // returns null when no TabModuleExamFragment is attached.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof TabModuleExamFragment) return child.getView();
            }
        }
        return null;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
