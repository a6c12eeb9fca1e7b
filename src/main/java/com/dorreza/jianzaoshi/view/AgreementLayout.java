/*
 * Inflates a strip with two tappable entries and opens an in-app web page for whichever is tapped.
 * The user agreement and the privacy policy are both bundled HTML files under the app's assets,
 * each shown with its own title.
 */
package com.dorreza.jianzaoshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.web.WebActivity;

public class AgreementLayout extends RelativeLayout implements View.OnClickListener {

    public AgreementLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ageeement, this, true);
        findViewById(R.id.agreement).setOnClickListener(this);
        findViewById(R.id.policy).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement:
                WebActivity.actionStart(getContext(), "file:///android_asset/RegistrAgreement.html", "用户协议");
                break;
            case R.id.policy:
                WebActivity.actionStart(getContext(), "file:///android_asset/PrivacyPolicy.html", "隐私政策");
                break;
        }
    }
}
