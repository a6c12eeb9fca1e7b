/*
 * Shows the user's chosen option next to the correct answer. The chosen option is coloured by the
 * flag passed in: color_00C691 when it is true and color_E73928 when it is false.
 */
package com.dorreza.jianzaoshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorreza.jianzaoshi.R;

public class AnswerShowView extends LinearLayout {

    private String select_number;
    private String answer;
    private boolean isErrorOrRight;

    public AnswerShowView(Context context, @Nullable AttributeSet attrs, String select_number, String answer, boolean isErrorOrRight) {
        super(context, attrs);
        this.select_number = select_number;
        this.answer = answer;
        this.isErrorOrRight = isErrorOrRight;
        LayoutInflater.from(context).inflate(R.layout.foot_view_answer_show, this, true);
        TextView my_answer = findViewById(R.id.my_answer);
        TextView right_key = findViewById(R.id.right_key);

        my_answer.setText(select_number);
        // The colour is resolved at construction time, so the flag cannot change it afterwards.
        my_answer.setTextColor(ContextCompat.getColor(getContext(), isErrorOrRight ? R.color.color_00C691 : R.color.color_E73928));
        right_key.setText(answer);
    }

}
