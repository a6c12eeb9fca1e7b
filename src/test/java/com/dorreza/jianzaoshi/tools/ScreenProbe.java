package com.dorreza.jianzaoshi.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Not a suite test (its name matches none of Surefire's include patterns): run through {@link Launch}. Starts the
 * launcher, then does each step of -Dtap (comma-separated, as {@link Ui#act} reads them; "-" reads one step per
 * line from standard input and shows the screen after each), prints each step's toast, the topmost window's texts
 * and saves the screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LaunchApplication.class)
public class ScreenProbe {
    private static int toasts;

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        String name = found.get(0).activityInfo.name;
        System.out.println("Launcher activity: " + name + " (application " + ctx.getClass().getName() + ")");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Ui.start(cls, main);
        toast();
        String tap = System.getProperty("tap", "");
        if (tap.equals("-")) {
            // one step per line from standard input, the screen shown after each
            show(ctx);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String step; !Ui.SCREENS.isEmpty() && (step = in.readLine()) != null; ) {
                act(step.trim());
                show(ctx);
            }
            return;
        }
        for (String step : tap.split(",")) {
            act(step);
        }
        show(ctx);
    }

    private static void act(String step) {
        if (step.isEmpty()) return;
        System.out.println("> " + step);
        try {
            Ui.act(step);
            // a person looks once animations have run: time passes, whole frames are drawn (a page scroll moves in
            // the first and ends in the next)
            for (int frame = 0; frame < 2; frame++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                for (View root : Ui.windows()) {
                    root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
                }
            }
            Ui.follow();
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
        }
        toast();
    }

    /** Prints the toast shown since the last call, if any. */
    private static void toast() {
        if (ShadowToast.shownToastCount() > toasts) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
    }

    /** Prints the topmost window's texts, saves the screen as a PNG (-Dscreenshot) and what the app stored. */
    private static void show(Context ctx) throws Exception {
        ((LaunchApplication) ctx).save();
        Activity shown = Ui.SCREENS.isEmpty() ? null : Ui.screen();
        System.out.println("Screen: " + (shown == null ? "none (the app closed)" : shown.getClass().getName()));
        if (shown == null) return;
        dump(Ui.top(), 0);

        String png = System.getProperty("screenshot");
        if (png != null && !png.isEmpty()) {
            View decor = shown.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect screen = new Rect(0, 0, decor.getWidth(), decor.getHeight());
            for (View root : Ui.windows()) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawARGB((int) (255 * lp.dimAmount), 0, 0, 0);
                }
                Rect at = new Rect();
                Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, root.getWidth(), root.getHeight(), screen, at);
                canvas.save();
                canvas.translate(at.left, at.top);
                root.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot " + decor.getWidth() + "x" + decor.getHeight() + " -> " + png);
        }
    }

    private static void dump(View v, int depth) {
        if (!v.isShown()) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v instanceof WebView && at[0] >= 0 && at[0] < v.getRootView().getWidth() && at[1] >= 0 && at[1] < v.getRootView().getHeight()) {
            // no web engine draws or sizes it here (it and a wrap_content parent have no height): print the page's
            // address, or the text of the HTML it was given, where it starts on the screen
            ShadowWebView.LoadDataWithBaseURL html = Shadows.shadowOf((WebView) v).getLastLoadDataWithBaseURL();
            System.out.println("  ".repeat(depth) + "WebView: " + (html == null ? Shadows.shadowOf((WebView) v).getLastLoadedUrl()
                    : html.data.replaceAll("(?s)<head>.*</head>", "").replaceAll("<[^>]+>", " ").trim()));
        }
        // only what a person would see: not scrolled/clipped out of the window
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
