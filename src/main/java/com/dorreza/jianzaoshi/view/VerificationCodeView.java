/*
 * Collects a four-character verification code with one hidden EditText and four display boxes.
 * Each character typed is moved into the codes list and copied to the box at the same index, then
 * the EditText is emptied. The delete key removes the last stored character.
 * getVerificationCodeData joins the list into the entered code.
 */
package com.dorreza.jianzaoshi.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorreza.jianzaoshi.R;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeView extends RelativeLayout {

    /**
     * Exactly four boxes, in display order; their count sets the four-character limit enforced by
     * the watcher.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();
    /**
     * Characters entered so far, in order; at most four, which keeps every index valid for
     * textViews.
     */
    private List<String> codes = new ArrayList<>();
    private final EditText editText;

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_verification_code, this);
        editText = findViewById(R.id.input_content);
        TextView content_1 = findViewById(R.id.content_1);
        TextView content_2 = findViewById(R.id.content_2);
        TextView content_3 = findViewById(R.id.content_3);
        TextView content_4 = findViewById(R.id.content_4);
        textViews.add(content_1);
        textViews.add(content_2);
        textViews.add(content_3);
        textViews.add(content_4);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Calling s.clear() below fires this watcher again with empty text, and the length
                // check makes that nested call a no-op.
                if (s != null && s.length() > 0) {
                    Log.e("TAG1", "length: " + s.length());
                    // Input that would push the total past four is discarded whole. With 2 stored,
                    // pasting "12" gives 4 and is accepted, but "123" gives 5 and is cleared
                    // without adding anything.
                    if (s.length() + codes.size() > 4) {
                        s.clear();
                        return;
                    }
                    for (int i = 0; i < s.length(); i++) {
                        codes.add(String.valueOf(s.toString().charAt(i)));
                    }
                    // All boxes up to codes.size() are rewritten, not only the new ones.
                    for (int i = 0; i < codes.size(); i++) {
                        textViews.get(i).setText(codes.get(i));
                    }
                    // Emptying the field keeps it ready for the next character and leaves nothing
                    // for delete to erase, so the delete key reaches the key listener.
                    s.clear();
                }
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so one press removes one character rather than two.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // With nothing stored, false is returned and the key goes on to default
                    // handling.
                    if (codes.size() > 0) {
                        Log.e("TAG", "删除操作: " + codes.size());
                        textViews.get(codes.size() - 1).setText("");
                        codes.remove(codes.size() - 1);
                        // Returning true consumes the delete so the EditText does not also process
                        // it.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns an empty string when nothing is entered, and otherwise the stored characters in
     * entry order, which may be fewer than four.
     */
    public String getVerificationCodeData() {
        if (codes.size() == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (String temp : codes) {
                builder.append(temp);
            }
            return builder.toString();
        }
    }

}
