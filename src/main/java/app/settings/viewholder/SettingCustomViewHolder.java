/*
 * Holder for custom setting rows whose bind only casts the item to CustomSettingItem and sets no
 * views.
 */
package app.settings.viewholder;

import android.view.View;

import app.menu2.CustomSettingItem;
import app.menu2.SettingItem;

import com.torlanix.settings.holder.SettingViewHolder;

public final class SettingCustomViewHolder extends SettingViewHolder {

    public SettingCustomViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SettingItem item) {
        // An item that is not a CustomSettingItem fails here with ClassCastException.
        CustomSettingItem customItem = (CustomSettingItem)item;
    }

}
