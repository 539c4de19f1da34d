/*
 * Binds a settings row with an icon, title, summary and a checkbox used as a switch. Every tap on
 * the row flips both the item's checked value and the box, then calls the SettingClickListener
 * callback for the item's type code. Unlike the checkbox rows guarded by the feature flag,
 * toggling here does not depend on any flag.
 */
package app.settings.viewholder;

import app.menu2.SettingItem;
import app.resource.ViewIds;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.settings.holder.SettingViewHolder;
import com.torlanix.settings.listener.SettingClickListener;

public final class SettingSwitchViewHolder<T extends SettingItem> extends SettingViewHolder<T> {

    public final SettingClickListener clickListener;

    public final ImageView icon;
    public final TextView title;
    public final TextView summary;
    public final CheckBox checkBox;

    public SettingSwitchViewHolder(View itemView, SettingClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        this.icon = itemView.findViewById(ViewIds.setting_item_imageview);
        this.title = itemView.findViewById(ViewIds.setting_item_title_textview);
        this.summary = itemView.findViewById(ViewIds.setting_item_summary_textview);
        this.checkBox = itemView.findViewById(ViewIds.setting_item_checkbox);

        // Set once here rather than on each bind; the box never takes taps itself, so every toggle
        // goes through the row listener.
        this.checkBox.setClickable(false);
    }

    @Override
    public void bind(T item) {
        int imageRes = item.getIconResId();
        this.icon.setImageResource(imageRes);
        this.title.setText(item.getTitle());
        this.summary.setText(item.getSummary());

        // Reset from the item on each bind, so a recycled row shows the current item's state.
        this.checkBox.setChecked(item.isChecked());
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = checkBox.isChecked();

                // The model is updated before the view, and both use the box's state before the
                // tap, e.g. unchecked becomes checked in both.
                item.setChecked(!isChecked);
                checkBox.setChecked(!isChecked);

                // 3 calls onWishlistClick, 2 onPreorderClick, 1 onPvLogClick, 4 onEzPackClick and
                // 5 onVoucherClick; any other type only toggles.
                switch (item.getType()) {
                    case 3:
                        clickListener.onWishlistClick();
                        break;
                    case 2:
                        clickListener.onPreorderClick();
                        break;
                    case 1:
                        clickListener.onPvLogClick();
                        break;
                    case 4:
                        clickListener.onEzPackClick();
                        break;
                    case 5:
                        clickListener.onVoucherClick();
                        break;
                }
            }
        });
    }

}
