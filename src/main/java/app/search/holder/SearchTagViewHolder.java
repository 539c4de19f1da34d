/*
 * Holds a row of search tags in a StackLayout and turns a tap on one tag into a keyword callback
 * carrying that tag's text.
 */
package app.search.holder;

import android.view.View;
import android.widget.TextView;

import app.model.item.SearchTagItem;

import com.torlanix.search.SearchResultAdapter;
import com.torlanix.ui.StackLayout;

public final class SearchTagViewHolder extends BaseSearchViewHolder<SearchTagItem> implements View.OnClickListener {
    public StackLayout tagView;
    public SearchResultAdapter.ItemClickListener listener;

    public SearchTagViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View v) {

        // The clicked view is cast to TextView, so this listener may only be attached to TextView
        // tags; with no listener the tap is ignored.
        if (listener != null) {
            listener.onKeywordClick(((TextView) v).getText().toString());
        }
    }
}
