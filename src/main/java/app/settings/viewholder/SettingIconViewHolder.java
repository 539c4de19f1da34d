/*
 * Binds a settings row with an icon and a title; on tap it calls one of five SettingClickListener
 * callbacks, chosen by the item's type code.
 */
package app.settings.viewholder;

import app.menu2.SettingItem;
import app.resource.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.settings.holder.SettingViewHolder;
import com.torlanix.settings.listener.SettingClickListener;

public final class SettingIconViewHolder<T extends SettingItem> extends SettingViewHolder<T> {

    public final SettingClickListener clickListener;

    public final ImageView icon;
    public final TextView title;

    public SettingIconViewHolder(View itemView, SettingClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        // Looked up once here; this row has no summary view.
        this.icon = itemView.findViewById(ViewIds.setting_item_imageview);
        this.title = itemView.findViewById(ViewIds.setting_item_title_textview);
    }

    @Override
    public void bind(T item) {
        int imageRes = item.getIconResId();
        this.icon.setImageResource(imageRes);
        this.title.setText(item.getTitle());

        // Replaced on each bind, so a recycled row acts for the item it now shows.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 22 calls onContactOptionClick, 19 onAddressBookClick, 17 onOrderListClick, 18
                // onCustomerProfileClick and 16 onUnionInfoClick; any other code leaves the tap
                // without effect.
                switch (item.getType()) {
                    case 22:
                        clickListener.onContactOptionClick();
                        break;
                    case 19:
                        clickListener.onAddressBookClick();
                        break;
                    case 17:
                        clickListener.onOrderListClick();
                        break;
                    case 18:
                        clickListener.onCustomerProfileClick();
                        break;
                    case 16:
                        clickListener.onUnionInfoClick();
                        break;
                }
            }
        });
    }

}
