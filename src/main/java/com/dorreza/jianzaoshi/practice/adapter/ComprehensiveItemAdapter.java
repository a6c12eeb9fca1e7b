/*
 * Renders the options of one question as labelled rows and colours them from two strings: the
 * correct answer label and the selected label. The owner sets the selection through setSelect_ans
 * and then refreshes the list. During binding, the row whose label equals the selection reports
 * its label and correctness through the I_ComprehensiveItemAdapter callback. initNum supplies the
 * labels, and the owner also uses it to turn a tapped position into the label it stores.
 */
package com.dorreza.jianzaoshi.practice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.http.Config;
import com.dorreza.jianzaoshi.practice.bean.ChapterOptionBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;

import java.util.List;

public class ComprehensiveItemAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {

    /**
     * An empty or null select_ans means nothing has been chosen yet; answer and select_ans are
     * both compared against the displayed label text.
     */
    private String answer;
    private String select_ans;

    /**
     * Lets the owner learn the chosen label and whether it matched the answer.
     */
    public interface I_ComprehensiveItemAdapter {
        void onValue(String key, boolean isRight);
    }

    private I_ComprehensiveItemAdapter i_comprehensiveItemAdapter;

    public void setI_comprehensiveItemAdapter(I_ComprehensiveItemAdapter i_comprehensiveItemAdapter) {
        this.i_comprehensiveItemAdapter = i_comprehensiveItemAdapter;
    }


    public ComprehensiveItemAdapter(List<ChapterOptionBean> data, String answer, String select_ans) {
        super(R.layout.item_comprehensive_item, data);
        this.answer = answer;
        this.select_ans = select_ans;
    }


    /**
     * Applies one colour scheme: the option's text colour, the label badge's background drawable
     * and the badge's text colour.
     */
    private void refreshUI(BaseViewHolder helper, int content_color, int background_shape, int type_color) {
        helper.setTextColorRes(R.id.item_content, content_color);
        helper.setBackgroundResource(R.id.type_num, background_shape);
        helper.setTextColorRes(R.id.type_num, type_color);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterOptionBean item) {
        TextView type_num = helper.getView(R.id.type_num);
        TextView item_content = helper.getView(R.id.item_content);
        ImageView type_image = helper.getView(R.id.type_image);

        // The label is the option's index mapped through initNum; the colouring below compares
        // this displayed text, not the bean, against the answer and the selection.
        type_num.setText(initNum(getItemPosition(item)));

        // Metatype 3 means the content is an image address, shown with corner radius 10 and opened
        // in a dialog on tap; every other type shows the content as text.
        if (item.getItem_metatype() == 3) {
            item_content.setVisibility(View.GONE);
            type_image.setVisibility(View.VISIBLE);
            GlideUtils.initRoundedImage(getContext(), item.getItem_content(), type_image, 10);
            type_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.imagesDialog(getContext(), item.getItem_content(), null);
                }
            });

        } else {
            item_content.setVisibility(View.VISIBLE);
            type_image.setVisibility(View.GONE);
            item_content.setText(item.getItem_content());
        }


        // With no selection every row is neutral; once a choice exists, the chosen row is green or
        // red and the correct row is also green, so a wrong pick still reveals the answer.
        if (TextUtils.isEmpty(select_ans)) {//什么都没选
            refreshUI(helper, R.color.color_333333
                    , R.drawable.bg_stroke_999999, R.color.color_333333);
        } else {

            // The selected row reports its result each time it is bound, so the listener may
            // receive the same value more than once.
            if (select_ans.equals(type_num.getText().toString())) {//选中了当前item
                if (type_num.getText().toString().equals(answer)) {
                    //正确
                    refreshUI(helper, R.color.color_00C691
                            , R.drawable.bg_exam_radius_00c691_5, R.color.color_FFFFFF);
                    if (i_comprehensiveItemAdapter != null) {
                        i_comprehensiveItemAdapter.onValue(select_ans, true);
                    }

                } else {
                    //错误
                    refreshUI(helper, R.color.color_F34548
                            , R.drawable.bg_exam_radius_f34578_5, R.color.color_FFFFFF);
                    if (i_comprehensiveItemAdapter != null) {
                        i_comprehensiveItemAdapter.onValue(select_ans, false);
                    }
                }

            } else {
                //选的其他item
                if (type_num.getText().toString().equals(answer)) {
                    //如果当前item是正确答案,变颜色
                    refreshUI(helper, R.color.color_00C691
                            , R.drawable.bg_exam_radius_00c691_5, R.color.color_FFFFFF);
                } else {
                    refreshUI(helper, R.color.color_333333
                            , R.drawable.bg_stroke_999999, R.color.color_333333);
                }

            }

        }


    }

    /**
     * Reads Config.CHAPTER_LETTER at the given index, but only below the array's last slot; that
     * slot and anything beyond yield "Z". With a 5-entry array, indices 0 to 3 read the array and
     * 4 or more return "Z".
     */
    public String initNum(int position) {

        if (position < Config.CHAPTER_LETTER.length - 1) {
            return Config.CHAPTER_LETTER[position];
        }
        return "Z";
    }


    /**
     * Does not redraw by itself; the outer adapter's click handler calls notifyDataSetChanged
     * afterwards.
     */
    public void setSelect_ans(String select_ans) {
        this.select_ans = select_ans;
    }

    public String getSelect_ans() {
        return select_ans;
    }
}
