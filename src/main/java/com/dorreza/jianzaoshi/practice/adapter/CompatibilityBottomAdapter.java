/*
 * Lists the questions of a matching-style exercise. Each row shows its number, its content as text
 * or an image, and a non-scrolling five-column grid of option letters handled by a
 * CompatibilityItemAdapter. The shared ChapterInfoItemBean supplies the option count, the action
 * type and the chapter ids. In the two preview action types the row's chosen answer is preset and
 * shown in a footer. Otherwise the first tap on a letter records it on the QuItemBean, adds the
 * tapped option to addSelect, reports the result to ChapterActivity and then notifies the
 * listener.
 */
package com.dorreza.jianzaoshi.practice.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.http.Config;
import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.practice.bean.CompatibilityItemBean;
import com.dorreza.jianzaoshi.practice.bean.QuItemBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;
import com.dorreza.jianzaoshi.view.AnswerShowView;

import java.util.ArrayList;
import java.util.List;

public class CompatibilityBottomAdapter extends BaseQuickAdapter<QuItemBean, BaseViewHolder> {

    private ChapterInfoItemBean itemBean;
    /**
     * Collects, in tap order, every option bean chosen by a first tap across all rows. Nothing in
     * this class clears it.
     */
    private ArrayList<CompatibilityItemBean> addSelect = new ArrayList<>();
    private I_CompatibilityBottomAdapter i_compatibilityBottomAdapter;

    public ArrayList<CompatibilityItemBean> getAddSelect() {
        return addSelect;
    }

    public CompatibilityBottomAdapter(@Nullable List<QuItemBean> data, ChapterInfoItemBean itemBean) {
        super(R.layout.item_compatibility_bottom, data);
        this.itemBean = itemBean;
    }

    public void setI_compatibilityBottomAdapter(I_CompatibilityBottomAdapter i_compatibilityBottomAdapter) {
        this.i_compatibilityBottomAdapter = i_compatibilityBottomAdapter;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, QuItemBean quItemBean) {
        baseViewHolder.setText(R.id.type_num, initNum(quItemBean));

        TextView item_qu_content = baseViewHolder.getView(R.id.item_qu_content);
        ImageView type_image = baseViewHolder.getView(R.id.type_image);
        // Metatype 3 means the content is handed to Glide and the image dialog as an image source,
        // and the text view is hidden. Both views get their visibility set on every bind because
        // holders are recycled between the two kinds.
        if (quItemBean.getQu_metatype() == 3) {
            item_qu_content.setVisibility(View.GONE);
            type_image.setVisibility(View.VISIBLE);
            GlideUtils.initRoundedImage(getContext(), quItemBean.getQu_content(), type_image, 10);

            type_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.imagesDialog(getContext(), quItemBean.getQu_content(), null);
                }
            });
        } else {
            item_qu_content.setVisibility(View.VISIBLE);
            type_image.setVisibility(View.GONE);
            item_qu_content.setText(quItemBean.getQu_content());
        }

        initQuRecyclerView(baseViewHolder, quItemBean);
    }

    /**
     * 底部题目列表
     */
    private void initQuRecyclerView(BaseViewHolder baseViewHolder, QuItemBean quItemBean) {
        RecyclerView item_recyclerView = baseViewHolder.getView(R.id.item_recyclerView);
        // Both scroll directions are disabled, so the grid only lays out its letters while the
        // outer list handles scrolling.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        item_recyclerView.setLayoutManager(manager);
        ArrayList<CompatibilityItemBean> list = new ArrayList<>();
        // One letter is made per option, using the chapter-wide option count. Each letter carries
        // this question's correct answer so the item adapter can colour it.
        for (int i = 0; i < itemBean.getOption_num(); i++) {
            CompatibilityItemBean bean = new CompatibilityItemBean(initLetter(i), quItemBean.getAnswer(), false);
            list.add(bean);
        }

        // The item adapter starts from the answer already stored on the question, so rebinding
        // this row shows the earlier choice instead of a blank grid.
        CompatibilityItemAdapter itemAdapter = new CompatibilityItemAdapter(list, quItemBean.getSelector_answer());

        // Both preview cases overwrite the stored choice before the grid is shown: one uses the
        // correct answer and the other the user's earlier answer. This also makes the click
        // handler below ignore taps. Other action types leave the choice as it is.
        switch (itemBean.getAction_type()) {
            case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW:
                quItemBean.setSelector_answer(quItemBean.getAnswer());
                itemAdapter.setSelect_ans(quItemBean.getAnswer());
                itemAdapter.setFooterView(new AnswerShowView(getContext(), null, quItemBean.getAnswer(), quItemBean.getAnswer(), true));
                break;

            case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW: //错题回顾
                quItemBean.setSelector_answer(quItemBean.getUser_answer());
                itemAdapter.setSelect_ans(quItemBean.getUser_answer());
                //已答标记
                itemAdapter.setFooterView(new AnswerShowView(getContext(), null, quItemBean.getUser_answer(), quItemBean.getAnswer(), false));
                break;
        }


        item_recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Only the first choice per question counts. Once a selector answer is set,
                // further taps do nothing.
                if (!TextUtils.isEmpty(quItemBean.getSelector_answer())) return;

                quItemBean.setSelector_answer(itemAdapter.getData().get(i).getType_number());
                itemAdapter.setSelect_ans(itemAdapter.getData().get(i).getType_number());

                // The whole grid is redrawn because both the tapped letter and the correct letter
                // may change colour.
                itemAdapter.notifyDataSetChanged();

                addSelect.add(itemAdapter.getData().get(i));

                //题目结果提交
                ChapterActivity.AddQuestionCount(itemBean.getTwo_chaptercate_id(), itemBean.getChapter_category_id(), quItemBean.getSelector_answer().equals(quItemBean.getAnswer()));
                // The listener runs after the answer has been stored and counted, so it sees the
                // updated state.
                if (i_compatibilityBottomAdapter != null) {
                    i_compatibilityBottomAdapter.onComItemClick();
                }
            }
        });
        itemAdapter.setI_comBottomItemAdapter(new CompatibilityItemAdapter.I_ComBottomItemAdapter() {
            @Override
            public void onValue(String value, boolean isAddResult) {
                // onValue is called from inside the item adapter's convert, so the footer change
                // is posted to run after the current bind pass instead of altering the adapter
                // mid-bind. It fires on every bind of the chosen letter, so the footer is rebuilt
                // each time.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //显示用户所选答案
                        itemAdapter.setFooterView(new AnswerShowView(getContext(), null, value, quItemBean.getAnswer(), isAddResult));

                    }
                });
            }
        });

    }

    private String initNum(QuItemBean quItemBean) {
        // The number shown is the item's list position plus one, so the first question reads "1.
        // ".
        int position = getItemPosition(quItemBean);
        StringBuffer sb = new StringBuffer();
        sb.append(position + 1);
        sb.append(". ");
        return sb.toString();
    }

    private String initLetter(int position) {
        // With an array of length n, indexes 0 to n-2 return the array entry, and any higher index
        // returns "Z".
        if (position < Config.CHAPTER_LETTER.length - 1) {
            return Config.CHAPTER_LETTER[position];
        } else {
            return "Z";
        }
    }


    /**
     * Raised after a tap records a new answer on a row.
     */
    public interface I_CompatibilityBottomAdapter {
        void onComItemClick();
    }
}
