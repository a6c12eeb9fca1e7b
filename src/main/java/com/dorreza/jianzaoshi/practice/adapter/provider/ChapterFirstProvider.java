/*
 * Binds the top-level rows of an expandable chapter tree and toggles them on tap. A full bind sets
 * the title, then sets the arrow and divider from the node's expanded flag. A tap asks the adapter
 * to expand or collapse the row with a payload constant. The payload overload of convert answers
 * that refresh by redrawing only the arrow and divider through the same helper.
 */
package com.dorreza.jianzaoshi.practice.adapter.provider;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.practice.adapter.ChapterAdapter;
import com.dorreza.jianzaoshi.practice.bean.ChapterFirstBean;

import java.util.List;

public class ChapterFirstProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        helper.setText(R.id.item_first_title, ((ChapterFirstBean) item).getName());
        // The title is only set here, so it stays as bound when a later payload refresh redraws
        // the arrow.
        setArrowSpin(helper, item, false);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data, List<?> payloads) {
        // 展开/收起后刷新箭头
        for (Object payload : payloads) {
            // The payload must match the one passed in onClick. Other payloads are skipped, so a
            // partial refresh redraws only the arrow and divider and keeps the title as bound.
            if (payload instanceof Integer && (int) payload == ChapterAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                setArrowSpin(helper, data, true);
            }
        }
    }

    /**
     * Both branches set the arrow and the divider, because a recycled holder may still show the
     * other state from a previous row.
     */
    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        ChapterFirstBean firstNode = (ChapterFirstBean) data;
        ImageView arrow = helper.getView(R.id.item_first_image);
        View line = helper.getView(R.id.line);
        //展开时显示展开图标和分割线，收起时隐藏分割线。
        if (firstNode.isExpanded()) {
            arrow.setImageResource(R.mipmap.icon_chapter_true);
            line.setVisibility(View.VISIBLE);
        } else {
            arrow.setImageResource(R.mipmap.icon_chapter_false);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // The two true arguments ask for animation and for notification. The payload lets the
        // adapter refresh the parent row through the payload overload instead of a full rebind.
        getAdapter().expandOrCollapse(position, true, true, ChapterAdapter.EXPAND_COLLAPSE_PAYLOAD);
    }

    @Override
    public int getItemViewType() {
        // The adapter routes nodes to a provider by this number, so it must differ from the
        // second-level provider's 2.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_chapter_first;
    }

}
