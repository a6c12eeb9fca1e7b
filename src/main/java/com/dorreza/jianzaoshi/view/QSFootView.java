package com.dorreza.jianzaoshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorreza.jianzaoshi.R;

public class QSFootView extends LinearLayout {
    /**
     * Only inflates foot_view_qs. No data is bound to its child views here.
     */
    public QSFootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.foot_view_qs, this, true);
        LinearLayout answer = findViewById(R.id.answer_group);
        TextView my_answer = findViewById(R.id.my_answer);
        ImageView my_answer_image = findViewById(R.id.my_answer_image);
        TextView right_key = findViewById(R.id.right_key);
    }
}
