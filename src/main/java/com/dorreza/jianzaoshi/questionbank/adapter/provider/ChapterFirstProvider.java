/*
 * Binds first-level chapter rows in a node-tree list and toggles their expansion when a row is
 * tapped. The full convert sets the title and the arrow state. The tap handler expands or
 * collapses the row with EXPAND_COLLAPSE_PAYLOAD, so the adapter then calls the partial convert,
 * which only redraws the arrow icon and divider. The expanded flag read by setArrowSpin lives on
 * the ChapterFirstBean node, so the icon always follows the node's state.
 */
package com.dorreza.jianzaoshi.questionbank.adapter.provider;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.questionbank.adapter.ChapterAdapter;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterFirstBean;
import com.dorreza.jianzaoshi.utils.LogUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ChapterFirstProvider extends BaseNodeProvider {
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        baseViewHolder.setText(R.id.item_first_title, ((ChapterFirstBean)baseNode).getName());
        // View holders are reused across rows, so the arrow and divider must be reset on every
        // full bind, or a collapsed row could keep a previous row's expanded look.
        setArrowSpin(baseViewHolder, baseNode, false);
    }

    /**
     * Partial rebind for the payload EXPAND_COLLAPSE_PAYLOAD that onClick passes to expandOrCollapse. Only the arrow
     * and divider are refreshed, and the title is left as bound.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data, @NotNull List<?> payloads) {
        for (Object payload : payloads) {
            // Payloads of any other type or value are ignored, which leaves the row as it was.
            if (payload instanceof Integer && (int) payload == ChapterAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                setArrowSpin(helper, data, true);
            }
        }
    }

    /**
     * Both the icon and the divider come from the node's expanded flag. An expanded node shows
     * icon_chapter_true with the divider visible. A collapsed node shows icon_chapter_false with
     * the divider GONE, so it takes no space.
     */
    private void setArrowSpin(@NotNull BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        ChapterFirstBean entity = (ChapterFirstBean) data;
        ImageView imageView = helper.getView(R.id.item_first_image);
        View lineView = helper.getView(R.id.line);
        if (entity.isExpanded()) {
            imageView.setImageResource(R.drawable.icon_chapter_true);
            lineView.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(R.drawable.icon_chapter_false);
            lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // The payload must equal the value checked in the partial convert, or the arrow and
        // divider would not update after a toggle.
        getAdapter().expandOrCollapse(position, true, true, ChapterAdapter.EXPAND_COLLAPSE_PAYLOAD);
        // Logs the tapped adapter position at error level.
        LogUtils.e("ChapterFirstProvider", String.valueOf(position));
    }

    @Override
    public int getItemViewType() {
        // View type 1 sets these rows apart from the second-level provider, which returns 2.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_chapter_first;
    }
}
