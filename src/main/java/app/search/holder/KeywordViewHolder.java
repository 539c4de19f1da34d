/*
 * Holds a keyword search row and, on click, reports the bound KeywordItem and its position to the
 * listener set by the caller.
 */
package app.search.holder;

import android.view.View;
import android.widget.TextView;

import app.model.item.KeywordItem;

import com.torlanix.search.SearchResultAdapter;

public final class KeywordViewHolder extends BaseSearchViewHolder<KeywordItem> implements View.OnClickListener {
    public TextView titleView;
    public SearchResultAdapter.ItemClickListener listener;
    public KeywordItem item;
    public int position;

    public KeywordViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View v) {

        // No listener means the tap is ignored; item and position are sent as last assigned, so
        // they must be refreshed on rebind.
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
