/*
 * Collects a feedback message and a phone number typed by the user, and the submit button passes
 * both strings to MineModel.addFeedback.
 */
package com.dorreza.jianzaoshi.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.mine.model.MineModel;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The two input fields are read only when the submit button is tapped.
     */
    private EditText content,phone;
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.view_title)).setText("问题反馈");
        content = findViewById(R.id.content);
        phone = findViewById(R.id.phone);
        findViewById(R.id.feedback_button).setOnClickListener(this);
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void getData(int pageCount, boolean isLoadMore) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_back:
                this.finish();
                break;
            case R.id.feedback_button:
                // Both fields are passed exactly as typed and may be empty; this class does no
                // checks and stays open after submitting.
                MineModel.addFeedback(this,content.getText().toString(),phone.getText().toString());
                break;
        }
    }
}
