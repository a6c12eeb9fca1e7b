package com.dorreza.jianzaoshi.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/** Drives the app as a person would: the topmost window, taps and typing by view id or text, started screens. */
public final class Ui {
    /** Every screen started so far, in order; finished ones are destroyed by {@link #follow()}. */
    public static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();
    /** Every intent without a component (dial, browser chooser) the app asked the system for. */
    public static final List<Intent> ASKED = new ArrayList<>();
    private static final Set<ActivityController<? extends Activity>> STOPPED = new HashSet<>();
    private static Object app;

    private Ui() {
    }

    /**
     * Runs the main looper until it stays idle for a while and no request of the app is under way: HTTP answers arrive
     * from OkHttp's threads. The clock moves on 20 ms a round, as time passes while a person looks, so animations end.
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0, quiet = 0; i < 200 && quiet < 5; i++) {
            main.idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = main.isIdle() && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /**
     * The shown windows from bottom to top: each screen with its dialogs above the screens started before it, its
     * dialogs above it, popups above both (by window type).
     */
    public static List<View> windows() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> windows = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            if (global.getRootView(name).isShown()) windows.add(global.getRootView(name));
        }
        windows.sort(Comparator.comparingInt(Ui::screenOf).thenComparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        return windows;
    }

    /** The place in SCREENS of the screen a window belongs to (a screen's dialogs share its token), else after all. */
    private static int screenOf(View window) {
        IBinder token = ((WindowManager.LayoutParams) window.getLayoutParams()).token;
        for (int i = 0; i < SCREENS.size(); i++) {
            if (token != null && token == SCREENS.get(i).get().getWindow().getAttributes().token) return i;
        }
        return SCREENS.size();
    }

    /** The window on top: the newest dialog, popup or screen. */
    public static View top() {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    /** The newest screen that is not finishing. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A screen() {
        return (A) SCREENS.get(SCREENS.size() - 1).get();
    }

    /** Starts an Activity with its intent as the system would (the screen below pauses and stops), then lets it load. */
    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        if (app != RuntimeEnvironment.getApplication()) {
            SCREENS.clear(); // a new test: a new app
            STOPPED.clear();
            ASKED.clear();
            app = RuntimeEnvironment.getApplication();
        }
        ActivityController<? extends Activity> below = SCREENS.isEmpty() ? null : SCREENS.get(SCREENS.size() - 1);
        boolean covered = below != null && !below.get().isFinishing() && !STOPPED.contains(below);
        if (covered) below.pause();
        SCREENS.add(Robolectric.buildActivity(cls, intent).setup());
        if (covered) STOPPED.add(below.stop());
        settle();
        return follow();
    }

    /**
     * Starts every screen the app asked for, destroys the finished ones, brings back the screen that is on top again,
     * and returns the newest.
     */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow() {
        // Robolectric hands out the newest first: start them in the order asked, so the last one asked is on top
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        for (Intent next : started) {
            if (next.getComponent() == null) {
                System.out.println("Asks the system to: " + next);
                ASKED.add(next);
                continue;
            }
            try {
                start((Class<A>) Class.forName(next.getComponent().getClassName()), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            if (!SCREENS.get(i).get().isFinishing()) continue;
            ActivityController<? extends Activity> finished = SCREENS.remove(i);
            (STOPPED.remove(finished) ? finished : finished.pause().stop()).destroy();
        }
        if (!SCREENS.isEmpty() && STOPPED.remove(SCREENS.get(SCREENS.size() - 1))) {
            SCREENS.get(SCREENS.size() - 1).restart().resume();
        }
        settle();
        return SCREENS.isEmpty() ? null : screen();
    }

    /**
     * Taps the shown view with this id name or text (what a finger on its centre reaches), types into it with
     * "name=text", BACK, or SCROLL (the topmost view that scrolls down moves by its shown height, as a swipe would).
     */
    public static void act(String step) {
        if (step.equals("BACK")) {
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.equals("SCROLL")) {
            View list = topmost(top(), at -> true, v -> v.canScrollVertically(1));
            if (list == null) throw new IllegalStateException("nothing shown scrolls further down");
            Rect shown = new Rect();
            list.getGlobalVisibleRect(shown);
            list.scrollBy(0, shown.height());
        } else {
            int eq = step.indexOf('=');
            String name = eq < 0 ? step : step.substring(0, eq);
            View view = find(top(), name, true); // what is on the screen first, not a page held beside it
            if (view == null) view = find(top(), name, false);
            if (view == null) throw new IllegalStateException("nothing shown is called " + step);
            if (eq < 0) {
                Rect at = new Rect();
                View reached = view.getGlobalVisibleRect(at) ? topmost(top(), r -> r.contains(at.centerX(), at.centerY()), View::isClickable) : null;
                tap(reached == null ? view : reached);
                return;
            }
            ((TextView) view).setText(step.substring(eq + 1));
        }
        settle();
        follow();
    }

    /** The topmost shown view whose shown rect passes where and that is wanted, a child before its parent, as a touch is handed on. */
    private static View topmost(View v, Predicate<Rect> where, Predicate<View> wanted) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || !where.test(r)) return null;
        if (v instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) children.add(0, ((ViewGroup) v).getChildAt(i));
            children.sort(Comparator.comparingDouble(c -> -c.getZ())); // raised first; else the one drawn last
            for (View child : children) {
                View found = topmost(child, where, wanted);
                if (found != null) return found;
            }
        }
        return wanted.test(v) ? v : null;
    }

    /** Taps this view (or its clickable parent), then lets what it started load. */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
        follow();
    }

    /** The first shown view whose id name or text is this. */
    public static View find(View v, String name) {
        return find(v, name, false);
    }

    /** The text of the first shown view under root whose id name or text is this. */
    public static String text(View root, String name) {
        return ((TextView) find(root, name)).getText().toString();
    }

    /** The texts of v and every TextView under it, in layout order, each after a space (a list's rows read as a line). */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(' ').append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static View find(View v, String name, boolean onScreen) {
        if (!v.isShown() || onScreen && !v.getGlobalVisibleRect(new Rect())) return null;
        if (v.getId() != View.NO_ID && v.getId() == v.getResources().getIdentifier(name, "id", v.getContext().getPackageName())
                || v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), name, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }
}
