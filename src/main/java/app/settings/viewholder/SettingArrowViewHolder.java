/*
 * Binds a settings row with an icon, title and summary; on tap it calls one of three
 * SettingClickListener callbacks, chosen by the item's type code.
 */
package app.settings.viewholder;

import app.menu2.SettingItem;
import app.resource.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.settings.holder.SettingViewHolder;
import com.torlanix.settings.listener.SettingClickListener;

public final class SettingArrowViewHolder<T extends SettingItem> extends SettingViewHolder<T> {

    public final SettingClickListener clickListener;

    public final ImageView icon;
    public final TextView title;
    public final TextView summary;

    public SettingArrowViewHolder(View itemView, SettingClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        // The views are looked up once here and reused on every bind.
        this.icon = itemView.findViewById(ViewIds.setting_item_imageview);
        this.title = itemView.findViewById(ViewIds.setting_item_title_textview);
        this.summary = itemView.findViewById(ViewIds.setting_item_summary_textview);
    }

    @Override
    public void bind(T item) {
        int imageRes = item.getIconResId();
        this.icon.setImageResource(imageRes);
        this.title.setText(item.getTitle());
        this.summary.setText(item.getSummary());

        // Each bind sets a fresh listener that replaces the one from the item this recycled row
        // showed before, so a tap acts on the current item.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 12 calls onQrCodeClick, 13 calls onWebPageDescriptionClick and 15 calls
                // onSalePageClick; any other type makes the tap do nothing.
                switch (item.getType()) {
                    case 12:
                        clickListener.onQrCodeClick();
                        break;
                    case 13:
                        clickListener.onWebPageDescriptionClick();
                        break;
                    case 15:
                        clickListener.onSalePageClick();
                        break;
                }
            }
        });
    }

}
