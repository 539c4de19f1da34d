/*
 * Binds a link-style settings row: it shows the item's title and sets a click listener on the row.
 */
package app.settings.viewholder;

import app.menu2.SettingItem;

import android.view.View;
import android.widget.TextView;

import com.torlanix.settings.holder.SettingViewHolder;
import com.torlanix.settings.listener.SettingClickListener;

public final class SettingLinkViewHolder<T extends SettingItem> extends SettingViewHolder<T> {

    /**
     * Assigned from outside, because the constructor leaves both null; bind needs title to be set.
     */
    public TextView title;
    public SettingClickListener clickListener;

    public SettingLinkViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(T item) {
        title.setText(item.getTitle());
        // The new listener set on each bind replaces the row's previous handler.
        itemView.setOnClickListener(new com.facebook.e_2(this, 4));
    }
}
