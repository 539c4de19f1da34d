/*
 * Base view holder for detail list rows. Subclasses fill their views in bindItem, which accepts
 * any ItemType rather than only T.
 */
package infomodule.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.infomodule.items.ItemType;

public abstract class ListItemViewHolder<T extends ItemType> extends RecyclerView.ViewHolder {

    public abstract void bindItem(ItemType data);

    public ListItemViewHolder(View itemView) {
        super(itemView);
    }
}
