/*
 * Empty-state row holder: bind casts the item to TextItem, which throws for any other type, but
 * sets nothing, so the row shows as inflated.
 */
package app.infomodule;

import android.view.View;

import app.infomodule.items.ItemType;
import app.infomodule.items.TextItem;

import infomodule.detail.ListItemViewHolder;

public final class InfoModuleEmptyViewHolder
    extends ListItemViewHolder<TextItem>
{
    public InfoModuleEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(ItemType item) {
        TextItem data = (TextItem)item;
    }
}
