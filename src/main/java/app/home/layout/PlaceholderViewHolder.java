/*
 * Accepts any HomeItem but does nothing on bind or click, so its view shows only what its layout
 * defines.
 */
package app.home.layout;

import android.view.View;

import androidx.annotation.NonNull;

import app.home.item.HomeItem;
import com.torlanix.layout.LayoutAdapter.LayoutItemViewHolder;
import com.torlanix.layout.LayoutContext;

public final class PlaceholderViewHolder extends LayoutItemViewHolder<HomeItem>
        implements View.OnClickListener {

    public PlaceholderViewHolder(View itemView, LayoutContext clickHandler) {
        super(itemView, clickHandler);
    }

    /**
     * Unlike the other holders, bind does not assign boundItem.
     */
    @Override
    public final void bind(@NonNull HomeItem item, int position) {
    }

    @Override
    public final void onClick(View view) {
    }

}
