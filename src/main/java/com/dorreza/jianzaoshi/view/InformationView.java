/*
 * Inflates its own layout and starts a network request for page 1 of the index data in its
 * constructor. The subject id for that request comes from MMKV storage. On success, it loads the
 * returned banner picture into its ImageView through Glide. Only the two-argument constructor
 * exists, so the view is meant to be created from XML. Each inflation sends a new request.
 */
package com.dorreza.jianzaoshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.information.bean.ArticleListBean;
import com.dorreza.jianzaoshi.find.model.FindModel;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.lzy.okgo.model.Response;

public class InformationView extends RelativeLayout {

    public InformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_information, this, true);
        ImageView imageView = findViewById(R.id.image);

        // The stored subject id is converted to a String because getIndex takes it in that form.
        FindModel.getIndex(getContext(), 1, String.valueOf(MMKVUtils.getSubjectData().getSubject_id()),new JsonCallback<ArticleListBean>(getContext(),false) {

            @Override
            public void onSuccess(Response<ArticleListBean> response) {
                ArticleListBean bean = response.body();
                // If the body, its data or its banner is null, nothing is loaded, and the image
                // keeps whatever the layout gives it.
                if(bean != null && bean.getData() != null && bean.getData().getBanner() != null){
                    ArticleListBean.BannerBean banner = bean.getData().getBanner();
                    GlideUtils.intoImageView(InformationView.this.getContext(), banner.getPic_url(), imageView);
                }

            }
        });
    }
}
