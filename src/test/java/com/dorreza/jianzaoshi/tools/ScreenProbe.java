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
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Not a suite test (its name matches none of Surefire's include patterns): run through {@link Launch}. Starts the
 * launcher, then does each step of -Dtap (comma-separated: a view's id name or text to tap, "name=text" to type;
 * "-" reads one step per line from standard input and shows the screen after each), prints the topmost window's
 * texts and saves the screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LaunchApplication.class)
public class ScreenProbe {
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
            // a person looks once animations (a tab's page scroll) have run: time passes, a frame is drawn
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            for (View root : Ui.windows()) root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            Ui.follow();
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
        }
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
        if (v instanceof WebView && v.isShown()) {
            // no web engine draws (or sizes) it here: print the page's address, or the text of the HTML it was given
            ShadowWebView.LoadDataWithBaseURL html = Shadows.shadowOf((WebView) v).getLastLoadDataWithBaseURL();
            System.out.println("  ".repeat(depth) + "WebView: " + (html == null ? Shadows.shadowOf((WebView) v).getLastLoadedUrl()
                    : html.data.replaceAll("(?s)<head>.*</head>", "").replaceAll("<[^>]+>", " ").trim()));
        }
        // only what a person would see: shown, and not scrolled/clipped out of the window
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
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
