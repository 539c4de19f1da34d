/*
 * Drives the row that expands or collapses the search history list. A click first reports the
 * HistoryItem to the listener, then flips the item's expanded flag and redraws the label, so after
 * each handled click the label matches the new flag.
 */
package app.search.holder;

import android.view.View;
import android.widget.TextView;

import app.model.item.HistoryItem;
import app.resource.DrawableIds;
import app.resource.StringResources;

import com.torlanix.search.SearchResultAdapter;

import styling.ViewStyler;

public final class MoreHistoryViewHolder extends BaseSearchViewHolder<HistoryItem> implements View.OnClickListener {

    public TextView moreButton;

    public SearchResultAdapter.ItemClickListener listener;
    public HistoryItem item;
    public int position;

    public MoreHistoryViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Expanded shows the collapse text with an up arrow, otherwise the expand text with a down
     * arrow, both tinted opaque black; item must be set first.
     */
    public final void updateLabel() {
        if (item.expanded) {
            moreButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ViewStyler.getTintedDrawable(DrawableIds.icon_navi_arrowup, 0xff000000, 0xff000000), null);
            moreButton.setText(StringResources.search_less_history);
        } else {
            moreButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ViewStyler.getTintedDrawable(DrawableIds.icon_navi_arrowdown, 0xff000000, 0xff000000), null);
            moreButton.setText(StringResources.search_more_history);
        }
    }

    @Override
    public final void onClick(View v) {

        if (listener != null) {
            listener.onItemClick(item, position);

            // The listener sees the old expanded value because the flip comes after the callback;
            // with no listener nothing toggles.
            item.expanded = !item.expanded;
            updateLabel();
        }
    }
}
