/*
 * Binds a divider row in the settings list by putting the item's title into its divider text view;
 * the row gets no click handling.
 */
package app.settings.viewholder;

import app.menu2.SettingItem;
import app.resource.ViewIds;

import android.view.View;
import android.widget.TextView;

import com.torlanix.settings.holder.SettingViewHolder;

public final class SettingDividerViewHolder<T extends SettingItem> extends SettingViewHolder<T> {

    public final TextView title;

    public SettingDividerViewHolder(View itemView) {
        super(itemView);

        this.title = itemView.findViewById(ViewIds.setting_item_divider_title);
    }

    @Override
    public void bind(T item) {
        // Only the title is used; the item's icon, summary and type are ignored.
        this.title.setText(item.getTitle());
    }

}
