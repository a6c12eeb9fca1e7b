/*
 * Renders a list of subjects and marks one chosen subject with a blue title, a tinted background
 * and a visible check image. `convert` styles each row by comparing its id with the first entry of
 * `select`. `actionSelector` replaces that entry and redraws the whole list, so the selection
 * lives only in this list.
 */
package com.dorreza.jianzaoshi.login.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.login.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter
        extends BaseQuickAdapter<SubjectBean, BaseViewHolder> {

    /**
     * Holds the chosen subject; `convert` reads only index 0, so any further entries have no
     * effect on the display.
     */
    private ArrayList<SubjectBean> select = new ArrayList<>();

    public SubjectAdapter(List<SubjectBean> data) {
        super(R.layout.item_subject, data);
    }

    public ArrayList<SubjectBean> getSelect() {
        return select;
    }

    @Override
    protected void convert(BaseViewHolder holder, SubjectBean item) {
        holder.setText(R.id.title, item.getSubject_title());
        // With nothing selected every row gets the plain style. Matching is by `subject_id`, so a
        // different bean object with the same id is also highlighted.
        if (select.size() > 0) {
            if (select.get(0).getSubject_id() == item.getSubject_id()) {
                setTextColorResOrSetBackgroundResource(holder, R.color.color_5468FF, R.drawable.bg_radius_d8d8f3_10, true);
            } else {
                setTextColorResOrSetBackgroundResource(holder, R.color.color_333333, R.drawable.bg_radius_ffffff_10, false);
            }
        } else {
            setTextColorResOrSetBackgroundResource(holder, R.color.color_333333, R.drawable.bg_radius_ffffff_10, false);
        }
    }

    private void setTextColorResOrSetBackgroundResource(BaseViewHolder holder, int textColorRes, int backgroundRes, boolean show) {
        holder.setTextColorRes(R.id.title, textColorRes);
        holder.setVisible(R.id.imageView, show);
        holder.setBackgroundResource(R.id.subject_group, backgroundRes);
    }

    /**
     * Replaces any earlier choice with the bean at `position` and redraws every row, so the
     * previously chosen row loses its highlight; a position outside the data makes `get` throw.
     */
    public void actionSelector(int position) {
        select.clear();
        select.add(getData().get(position));
        notifyDataSetChanged();
    }
}
