/*
 * Opens the information tab for subject 9 and checks its header and paged list against the test
 * server. The header shows the newest article's title and picture, and the list holds the header
 * plus three articles. Loading page 2 adds nothing, and refreshing replaces the list rather than
 * appending to it. The header article, metatype 1, shows content from the detail call, while a
 * metatype 2 article shows the content that came with the list. Native graphics mode lets the
 * header's pixels be read.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.main.fragment.InformationFragment;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;
import com.dorreza.jianzaoshi.web.WebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The information tab's paged articles and header, and an article opened by its metatype. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InformationTest {
    @Test
    public void articlesPageAndOpenWithTheirContent() {
        Session.subject(9);
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.act("dialog_close");
        Ui.act("资讯");
        View info = null;
        // Keeps the last InformationFragment found; info stays null if the tab's fragment is not
        // attached.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof InformationFragment) info = page.getView();
        }
        assertEquals("the newest article", "一建项目管理网络计划考点梳理", text(info.findViewById(R.id.banner_title)));
        Bitmap header = ((BitmapDrawable) ((ImageView) info.findViewById(R.id.banner)).getDrawable()).getBitmap();
        assertEquals("the position-10 picture", 0xFF5468FF, header.getPixel(header.getWidth() / 2, header.getHeight() / 2));
        RecyclerView.Adapter<?> list = ((RecyclerView) info.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals("a header and subject 9's three articles", 4, list.getItemCount());
        SmartRefreshLayout refresh = info.findViewById(R.id.smartRefreshLayout);
        // Triggers the load-more pull as a user's swipe would, and then waits for it to finish.
        refresh.autoLoadMore();
        settle();
        assertEquals("page 2 is empty", 4, list.getItemCount());
        refresh.autoRefresh();
        settle();
        // Had page 1 been appended, the count would be 4 + 3 = 7; staying at 4 shows it replaced
        // the list.
        assertEquals("page 1 again replaces the list", 4, list.getItemCount());

        Ui.act("banner_title");
        assertEquals("资讯详情", text(Ui.screen().findViewById(R.id.view_title)));
        assertTrue("metatype 1: the content comes from article/detail", page().contains("总时差不影响总工期"));
        Ui.act("BACK");
        Ui.act("工程经济计算题速记口诀");
        assertTrue("metatype 2: the listed content", page().contains("终值现值一张图"));
    }

    /** Lets the pull's animations and request run to their end, as a person waits before pulling again. */
    private static void settle() {
        // Runs the main looper a second for the pull animation, lets pending work and the request
        // finish, and then runs it a second more so that callbacks posted by the result complete.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Ui.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static String page() {
        WebActivity web = Ui.screen();
        // The article arrives through loadDataWithBaseURL, so its HTML is read from the data of
        // that last call.
        return shadowOf((WebView) web.findViewById(R.id.webView_content)).getLastLoadDataWithBaseURL().data;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
