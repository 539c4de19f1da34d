/*
 * Shows a section title on the background color from the item's config. The row is clickable and
 * shows a divider only when the config enables decoration.
 */
package app.home.layout;

import android.view.View;
import android.widget.TextView;

import app.home.item.ComponentItem;
import app.home.item.HomeItem;
import com.torlanix.layout.LayoutAdapter.LayoutItemViewHolder;
import com.torlanix.layout.LayoutContext;
import app.home.config.ComponentConfig;

public final class SectionTitleViewHolder extends LayoutItemViewHolder
        implements View.OnClickListener {

    public TextView title;

    public TextView divider;

    public SectionTitleViewHolder(View v, LayoutContext fragment) {
        super(v, fragment);

    }

    @Override
    public final void bind(HomeItem item, int position) {
        ComponentItem titleItem = (ComponentItem) item;
        this.boundItem = titleItem;

        this.itemView.setBackgroundColor(titleItem.config.decorationBackgroundColor);
        ComponentConfig config = titleItem.config;
        this.title.setText(config.titleString);

        // Both clickable state and divider visibility are set in each branch because recycled
        // views keep the previous item's state. GONE removes the divider from the layout, so the
        // row shrinks.
        if (config.decorationEnable) {
            this.itemView.setClickable(true);
            divider.setVisibility(View.VISIBLE);
        } else {
            this.itemView.setClickable(false);
            divider.setVisibility(View.GONE);
        }
    }
}
