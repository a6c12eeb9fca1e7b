/*
 * Shows one long image and lets the user call a phone number once the call permission is granted;
 * both the image URL and the number come from the intent. Tapping the consult button asks
 * PermissionX for CALL_PHONE. If it is granted callPhone runs, and if it is denied a toast is
 * shown.
 */
package com.dorreza.jianzaoshi.exam;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.exam.adapter.LongImageAdapter;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class StartClassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Number read from the intent, or null if absent. It is used only when the consult button is
     * tapped.
     */
    private String phone;

    public static void actionStart(Context context, String phone, String imageUrl) {
        Intent intent = new Intent(context, StartClassActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("IMAGE_URL", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_class;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View backView = findViewById(R.id.view_back);
        backView.setOnClickListener(this);
        findViewById(R.id.action_zixun).setOnClickListener(this);

        phone = getIntent().getStringExtra("PHONE");
        String image_url = getIntent().getStringExtra("IMAGE_URL");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a one-entry list that holds the URL string.
        List<Object> mList = new ArrayList<>();
        mList.add(image_url);
        LongImageAdapter adapter = new LongImageAdapter(mList, 1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getData(int pageCount, boolean isLoadMore) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_back) {
            finish();
        } else if (id == R.id.action_zixun) {
            PermissionX.init(this)
                    .permissions(Manifest.permission.CALL_PHONE)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            // allGranted is true only when CALL_PHONE is granted, since it is the
                            // only permission requested.
                            if (allGranted) {
                                callPhone(phone);
                            } else {
                                ToastUtils.show(StartClassActivity.this, "您拒绝了拨打电话权限");
                            }
                        }
                    });
        }
    }


    /**
     * ACTION_CALL places the call directly, which is why CALL_PHONE is requested first. A null
     * number becomes the string "tel:null".
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

}
