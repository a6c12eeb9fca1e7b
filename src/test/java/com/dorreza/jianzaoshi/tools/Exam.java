package com.dorreza.jianzaoshi.tools;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** The exam screens as a person uses them: a paper opened as the paper list opens it, the shown question, the answer sheet. */
public final class Exam {
    private Exam() {
    }

    /** Opens the main screen's 历年真题 or 模拟考试 list and taps the button of the paper with this title. */
    public static void open(String list, String title) {
        Ui.start(MainActivity.class, new Intent());
        Ui.act(list);
        tap(Ui.top(), title, 0);
    }

    /** The view of the question page on screen (the one resumed fragment with a view). */
    public static View page() {
        for (Fragment f : ((FragmentActivity) Ui.screen()).getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null) return f.getView();
        }
        throw new IllegalStateException("no question shown");
    }

    /** Taps the nth (from 0) view on the shown question whose text is this, e.g. the second grid's "D". */
    public static void tap(String text, int nth) {
        tap(page(), text, nth);
    }

    /** Taps the nth view under root with this text; a paper's title taps the button of its row. */
    public static void tap(View root, String text, int nth) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        View v = found.get(nth);
        if (v.getId() == R.id.item_mock_title) {
            while (v.findViewById(R.id.item_mock_button) == null) v = (View) v.getParent();
            v = v.findViewById(R.id.item_mock_button);
        }
        Ui.tap(v);
    }

    /** Taps these options in order on the shown question, then goes to the next one. */
    public static void answer(String... texts) {
        for (String t : texts) tap(t, 0);
        Ui.act("exam_next_question");
    }

    /** Opens the answer sheet and reads its cells by number: '+' done, '-' not done, '*' on the shown question. */
    public static String sheet() {
        Ui.act("exam_answer_sheet");
        TreeMap<Integer, Character> cells = new TreeMap<>();
        List<View> found = new ArrayList<>();
        collect(Ui.top(), null, found);
        int done = ContextCompat.getColor(Ui.screen(), R.color.color_30CBC2);
        int open = ContextCompat.getColor(Ui.screen(), R.color.color_999999);
        for (View v : found) {
            if (v.getId() != R.id.item_exam_info) continue;
            int color = ((TextView) v).getCurrentTextColor();
            cells.put(Integer.parseInt(((TextView) v).getText().toString()), color == done ? '+' : color == open ? '-' : '*');
        }
        StringBuilder sb = new StringBuilder();
        for (Integer n : cells.keySet()) sb.append(sb.length() == 0 ? "" : " ").append(n).append(cells.get(n));
        return sb.toString();
    }

    private static void collect(View v, String text, List<View> found) {
        if (!v.isShown()) return;
        if (v instanceof TextView && (text == null || text.equals(((TextView) v).getText().toString()))) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, found);
        }
    }
}
