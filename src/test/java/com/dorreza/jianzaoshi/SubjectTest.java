/*
 * Checks subject choice on SubjectActivity in two places. On the first run the splash screen leads
 * to subject choice, which refuses to go on without a pick and then goes on to login. From
 * MainActivity's home title, choosing another subject returns to the same main screen, whose tabs
 * now show the chapters of subject 9.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.dorreza.jianzaoshi.login.LoginActivity;
import com.dorreza.jianzaoshi.login.SubjectActivity;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;
import com.dorreza.jianzaoshi.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The subject is picked on the first run and can be changed later from the home or exam tab title. */
@RunWith(RobolectricTestRunner.class)
public class SubjectTest {
    @Test
    public void theFirstRunAsksForTheSubjectAndGoesOnToLogin() {
        // With the start flag saved as true, SplashActivity takes the first-run path to subject
        // choice.
        MMKVUtils.saveIsStart(true);
        Ui.start(SplashActivity.class, new Intent());
        assertEquals(SubjectActivity.class, Ui.screen().getClass());
        Ui.act("sign_out");
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        // Going on without a pick only shows a toast, and no subject is stored.
        assertNull(MMKVUtils.getSubjectData());

        Ui.act("一级建造师");
        Ui.act("确定");
        // 一级建造师 is stored as subject id 9.
        assertEquals(9, MMKVUtils.getSubjectData().getSubject_id());
        assertEquals(LoginActivity.class, Ui.screen().getClass());
    }

    @Test
    public void changingTheSubjectFromTheHomeTitleReloadsTheTabs() {
        Session.subject(1);
        Session.login("13900071001");
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        assertNotNull(Ui.find(Ui.top(), "建设工程施工管理"));

        Ui.act("show_subject");
        assertEquals(SubjectActivity.class, Ui.screen().getClass());
        Ui.act("一级建造师");
        Ui.act("确定");
        assertEquals(main, Ui.screen());
        assertEquals(9, MMKVUtils.getSubjectData().getSubject_id());
        // The whole decor view is searched, so texts on every tab page count, not only on the
        // visible one.
        View page = main.getWindow().getDecorView();
        assertNotNull(Ui.find(page, "建设工程经济"));   // the exam tab's chapters for subject 9
        assertNull(Ui.find(page, "建设工程施工管理"));
        // No title may still show the old subject's name after the reload.
        assertNull(Ui.find(page, "二级建造师"));        // the home and exam titles
    }
}
