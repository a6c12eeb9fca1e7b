/*
 * Loads an image verification code for a phone number and remembers the random nonce tied to that
 * request. Callers first invoke setImagePath, then read getNonceStr, which returns the nonce from
 * the most recent successful call.
 */
package com.dorreza.jianzaoshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.utils.CheckUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.dorreza.jianzaoshi.utils.MD5Utils;

public class ImageCodeView extends FrameLayout {

    private ImageView view_image_code;
    /**
     * Layer hidden once a code image has been requested.
     */
    private View view_image_bg;
    private String nonceStr;

    /**
     * Null until setImagePath passes the phone check once; a later rejected number leaves the
     * previous nonce in place.
     */
    public String getNonceStr() {
        return nonceStr;
    }

    public ImageCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_image_code, this, true);
        view_image_code = findViewById(R.id.view_image_code);
        view_image_bg = findViewById(R.id.view_image_bg);
    }


    public void setImagePath(String phone) {
        // An invalid number returns before any state changes, so the old image, nonce and
        // background all stay as they were.
        if (!CheckUtils.checkPhone(getContext(), phone, "手机号输入有误！")) {
            return;
        }
        //获取随机字符串
        nonceStr = MD5Utils.getNonceStr();
        //请求图片流
        StringBuffer imageUrl = new StringBuffer();
        imageUrl.append(API.GET_IMAGE_CODE);
        // The nonce is appended directly after API.GET_IMAGE_CODE with no separator, so it becomes
        // the value of whatever that constant ends with.
        imageUrl.append(nonceStr);
        imageUrl.append("&mobile=");
        imageUrl.append(phone);
        imageUrl.append("&w=50&h=30");
        GlideUtils.intoImageView(getContext(), imageUrl.toString(), view_image_code);
        // The background is hidden as soon as the load is started, not when Glide finishes.
        view_image_bg.setVisibility(View.GONE);
    }

}
