/*
 * Checks the main screen's home page for subject 9 against what the test server serves. A guest
 * sees the banner's three pictures, the free-page picture and the course and knowledge rows. The
 * guest is sent to login for the wrong-answer book, can reach feedback after continuing as a
 * guest, and is moved to the exam tab's mock list. A member sees no free-page button and opens the
 * collections book, a course through the system chooser and the knowledge article. The free page
 * shows the subject's material and leads to login. scroll and centre serve these checks.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.jianzaoshi.login.LoginActivity;
import com.dorreza.jianzaoshi.main.FreeActivity;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.main.fragment.HomePageFragment;
import com.dorreza.jianzaoshi.mine.FeedbackActivity;
import com.dorreza.jianzaoshi.practice.CollectActivity;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;
import com.dorreza.jianzaoshi.web.WebActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home page and free page: the server's pictures, courses and knowledge article, and where the cells lead. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Test
    public void guestSeesTheServersHomePageAndIsAskedToLogInForTheBooks() {
        Session.subject(9);
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.act("dialog_close");
        assertEquals("一级建造师", ((TextView) main.findViewById(R.id.show_subject)).getText().toString());
        assertEquals("the position-13 pictures", 3, ((Banner<?, ?>) main.findViewById(R.id.banner)).getRealCount());
        // Colours are compared at the picture's centre pixel, so the served image decides the
        // result rather than how the view places it.
        assertEquals("the position-12 picture", 0xFFFF9F43, centre(main.findViewById(R.id.mianfei)));
        // Rows 2 and 3 are found only after scrolling, since the list lays out just the rows in
        // view.
        View home = scroll(main, 2);
        assertNotNull(Ui.find(home, "一建工程经济计算专题"));
        scroll(main, 3);
        assertNotNull(Ui.find(home, "一建速记\n口诀"));

        scroll(main, 1);
        Ui.act("错题本");
        assertEquals(LoginActivity.class, Ui.screen().getClass());
        // Continuing as a guest returns to the main screen, where feedback then opens without a
        // login.
        Ui.act("游客登录");
        Ui.act("用户反馈");
        assertEquals(FeedbackActivity.class, Ui.screen().getClass());
        Ui.act("BACK");
        Ui.act("模拟考试");
        // The 模拟考试 cell opens no new screen; it moves the main pager to item 1 and the inner pager
        // to item 3.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_ViewPager)).getCurrentItem());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void memberOpensTheBooksTheCoursePageAndTheKnowledgeArticle() {
        Session.subject(9);
        Session.login("13900000801");
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        // A signed-in member has no free-page button, which a guest can tap in the free-page test.
        assertEquals(View.GONE, main.findViewById(R.id.mianfei).getVisibility());
        Ui.act("试题收藏");
        assertEquals(CollectActivity.class, Ui.screen().getClass());
        Ui.act("BACK");

        String page = "https://example.com/course/1-economy";
        // A browser activity is registered for the course URL with the shadow package manager, so
        // a view intent for that page resolves when the course is tapped.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "a.browser";
        browser.activityInfo.name = "a.browser.Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        scroll(main, 2);
        Ui.act("一建工程经济计算专题");
        // The newest recorded intent is the chooser started for the course.
        Intent chooser = Ui.ASKED.get(Ui.ASKED.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's EXTRA_INTENT carries the view intent, whose data must be the course page.
        assertEquals(page, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        scroll(main, 3);
        Ui.act("一建速记\n口诀");
        WebActivity web = Ui.screen();
        assertEquals("一建知识点：资金时间价值", ((TextView) web.findViewById(R.id.view_title)).getText().toString());
        // The article is loaded as HTML data with a base URL rather than by URL, so its text is
        // read from the last loadDataWithBaseURL call.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView_content)).getLastLoadDataWithBaseURL().data.contains("资金时间价值的因素"));
    }

    @Test
    public void freePageShowsTheSubjectsMaterialAndLeadsToLogin() {
        Session.subject(9);
        Ui.start(MainActivity.class, new Intent());
        Ui.act("dialog_close");
        Ui.act("mianfei");
        FreeActivity free = Ui.screen();
        Bitmap material = BitmapFactory.decodeResource(free.getResources(), R.mipmap.icon_free_1);
        // The shown picture's centre must match a pixel of the decoded icon_free_1 resource, which
        // ties the check to the app's own image rather than a fixed colour.
        assertEquals("一级建造师's material", material.getPixel(180, 270), centre(free.findViewById(R.id.item_long_image)));
        Ui.act("立即领取");
        // Claiming finishes the free page and opens the login screen.
        assertTrue(free.isFinishing());
        assertEquals(LoginActivity.class, Ui.screen().getClass());
    }

    /** Scrolls the home list to this row (0 banner, 1 grid, 2 courses, 3 knowledge) and returns the home page. */
    private static View scroll(MainActivity main, int row) {
        // Searches the main screen's top-level fragments for the HomePageFragment, scrolls its
        // list, and settles so the row is laid out before the page is returned. Returns null when
        // no home page is attached.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomePageFragment) {
                ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).scrollToPosition(row);
                Ui.settle();
                return page.getView();
            }
        }
        return null;
    }

    private static int centre(ImageView v) {
        // Assumes a BitmapDrawable; integer division picks the middle, so a 101 by 51 bitmap is
        // read at (50, 25).
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
