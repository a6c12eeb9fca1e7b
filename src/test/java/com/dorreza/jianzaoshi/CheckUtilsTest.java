/*
 * Calls CheckUtils directly with the application context, and checks both the boolean results and
 * the toasts Robolectric records. The phone test passes seven accepted numbers and eleven refused
 * ones. The code test tries lengths four, three, five and zero against SMS_CODE_RULE.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorreza.jianzaoshi.utils.CheckUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules SMS login rests on: the mobile number and the 4-character codes. */
@RunWith(RobolectricTestRunner.class)
public class CheckUtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void phoneRuleTakesElevenDigitMobilesWithAKnownPrefix() {
        // Prefixes 130, 147, 159, 166, 178, 188 and 199, each followed by eight digits.
        for (String ok : new String[]{"13012345678", "14712345678", "15912345678", "16612345678", "17812345678",
                "18812345678", "19912345678"}) {
            assertTrue(ok, CheckUtils.checkPhone(ctx, ok, "bad"));
        }
        // Refusals cover empty input, ten and twelve digits, the prefixes 120, 154, 179 and 193,
        // and a non-digit in the third or the last place.
        for (String bad : new String[]{"", "1391234567", "139123456789", "12012345678", "15412345678", "17912345678",
                "19312345678", "15-12345678", "17 12345678", "19|12345678", "1391234567a"}) {
            assertFalse(bad, CheckUtils.checkPhone(ctx, bad, "手机号输入有误！"));
        }
        // Eleven toasts match the eleven refused numbers, so accepted numbers show no toast even
        // though they pass "bad" as a message.
        assertEquals(11, ShadowToast.shownToastCount());
        assertEquals("手机号输入有误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeRuleTakesExactlyFourCharacters() {
        // A four-digit code is accepted, and the three refusals after it each use the message that
        // the latest toast must carry.
        assertTrue(CheckUtils.smsCode(ctx, CheckUtils.SMS_CODE_RULE, "0427", "bad"));
        assertFalse(CheckUtils.smsCode(ctx, CheckUtils.SMS_CODE_RULE, "042", "验证码输入有误！"));
        assertFalse(CheckUtils.smsCode(ctx, CheckUtils.SMS_CODE_RULE, "04271", "验证码输入有误！"));
        assertFalse(CheckUtils.smsCode(ctx, CheckUtils.SMS_CODE_RULE, "", "验证码输入有误！"));
        assertEquals("验证码输入有误！", ShadowToast.getTextOfLatestToast());
    }
}
