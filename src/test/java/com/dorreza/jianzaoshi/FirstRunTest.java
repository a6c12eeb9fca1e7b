package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorreza.jianzaoshi.login.SubjectActivity;
import com.dorreza.jianzaoshi.tools.Ui;
import com.dorreza.jianzaoshi.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the agreement is asked on the first run until it is accepted once. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Test
    public void acceptingTheAgreementGoesOnToTheSubjectAndIsNotAskedAgain() {
        Ui.start(SplashActivity.class, new Intent());
        assertNotNull(Ui.find(Ui.top(), "action_yes"));
        Ui.act("action_yes");
        assertTrue(MMKVUtils.getStart());
        assertEquals(SubjectActivity.class, Ui.screen().getClass());

        Ui.start(SplashActivity.class, new Intent());
        assertEquals(SubjectActivity.class, Ui.screen().getClass());
    }
}
