/*
 * Renders subject rows and keeps a single-choice selection in the select list, which
 * actionSelector replaces and convert reads. Each bind compares the row's subject_id with the
 * first selected entry. A match gets the highlight text colour, a visible check image and the
 * tinted background, and every other row gets the plain style.
 */
package com.dorreza.jianzaoshi.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.main.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<SubjectBean, BaseViewHolder> {

    /**
     * Holds at most one entry because actionSelector clears it before adding. getSelect returns
     * this same list, so callers see later changes.
     */
    private ArrayList<SubjectBean> select = new ArrayList<>();

    public SubjectAdapter(List<SubjectBean> data) {
        super(R.layout.item_subject, data);
    }

    public ArrayList<SubjectBean> getSelect() {
        return select;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean item) {
        helper.setText(R.id.title, item.getSubject_title());

        if (select.size() > 0) {
            // Matching is by id, not by position, so two rows that share an id would both show as
            // selected.
            if (select.get(0).getSubject_id() == item.getSubject_id()) {
                setTextColorResOrSetBackgroundResource(helper, R.color.color_5468FF, R.drawable.bg_radius_d8d8f3, true);
            } else {
                setTextColorResOrSetBackgroundResource(helper, R.color.color_333333, R.drawable.bg_radius_ffffff, false);
            }
        } else {
            setTextColorResOrSetBackgroundResource(helper, R.color.color_333333, R.drawable.bg_radius_ffffff, false);
        }
    }

    private void setTextColorResOrSetBackgroundResource(BaseViewHolder helper, int textColorRes, int backgroundRes, boolean show) {
        helper.setTextColorRes(R.id.title, textColorRes);
        helper.setVisible(R.id.imageView, show);
        helper.setBackgroundResource(R.id.subject_group, backgroundRes);
    }

    public void actionSelector(int position) {
        // position must be a valid index into getData(), or get throws. A full refresh is needed
        // because the row selected before must also be redrawn in the plain style.
        select.clear();
        select.add(getData().get(position));
        notifyDataSetChanged();
    }
}
