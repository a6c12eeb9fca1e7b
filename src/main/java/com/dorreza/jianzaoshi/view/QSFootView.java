/*
 * Inflates the fixed foot_view_qs layout as a footer. It has no behaviour of its own.
 */
package com.dorreza.jianzaoshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorreza.jianzaoshi.R;

public class QSFootView extends LinearLayout {
    public QSFootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.foot_view_qs, this, true);
    }
}
