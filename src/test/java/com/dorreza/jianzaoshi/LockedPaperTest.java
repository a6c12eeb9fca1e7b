/*
 * Signs in on subject 1 and opens a past paper that leads to StartClassActivity instead of the
 * exam start page. The picture's centre pixel is checked against the served colour. With
 * CALL_PHONE granted, the consult button starts an ACTION_CALL to the paper's number, read from
 * the application's recorded intents.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dorreza.jianzaoshi.exam.StartClassActivity;
import com.dorreza.jianzaoshi.tools.Exam;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A paper that is not open shows its course picture, and the consult button calls the paper's number. */
@RunWith(RobolectricTestRunner.class)
public class LockedPaperTest {
    @Test
    public void aLockedPaperShowsItsCourseAndCallsItsNumber() {
        Session.subject(1);
        Session.login("13900010004");
        Exam.open("历年真题", "2022年二级建造师法规真题");
        StartClassActivity page = Ui.screen();
        Bitmap picture = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.item_long_image)).getDrawable()).getBitmap();
        assertEquals(0xFFFF9F43, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

        // The permission is granted on the shadow application before the click, so the call intent
        // can be read straight after it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page.findViewById(R.id.action_zixun).performClick();
        Ui.settle();
        // Takes the next activity intent the application recorded, which is the one the consult
        // click started.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}
