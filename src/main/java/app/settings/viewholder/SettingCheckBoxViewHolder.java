/*
 * Binds a settings row with an icon, title, summary and a checkbox that the row, not the box,
 * toggles. On tap it flips the item's checked value and the box when the feature flag read at bind
 * time is on. It then calls the SettingClickListener callback that matches the item's type code.
 */
package app.settings.viewholder;

import app.helper.FeatureFlags;
import app.menu2.SettingItem;
import app.resource.ViewIds;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.settings.holder.SettingViewHolder;
import com.torlanix.settings.listener.SettingClickListener;

public final class SettingCheckBoxViewHolder<T extends SettingItem> extends SettingViewHolder<T> {

    public final SettingClickListener clickListener;

    public final ImageView icon;
    public final TextView title;
    public final TextView summary;
    public final CheckBox checkBox;

    public SettingCheckBoxViewHolder(View itemView, SettingClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        this.icon = itemView.findViewById(ViewIds.setting_item_imageview);
        this.title = itemView.findViewById(ViewIds.setting_item_title_textview);
        this.summary = itemView.findViewById(ViewIds.setting_item_summary_textview);
        this.checkBox = itemView.findViewById(ViewIds.setting_item_checkbox);
    }

    @Override
    public void bind(T item) {
        // The value is captured in the click handler, so a flag change takes effect only at the
        // next bind.
        final boolean enabled = FeatureFlags.isEnabled();
        // The box ignores its own taps, so every toggle goes through the row listener and keeps
        // the item and the box in step; disabling it greys it when the flag is off.
        this.checkBox.setClickable(false);
        this.checkBox.setEnabled(enabled);

        int imageRes = item.getIconResId();
        this.icon.setImageResource(imageRes);
        this.title.setText(item.getTitle());
        this.summary.setText(item.getSummary());

        // Set from the item on each bind, so a recycled row does not keep the previous item's
        // check.
        this.checkBox.setChecked(item.isChecked());
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's state before the tap is the base for the flip, e.g. checked becomes
                // unchecked in both the item and the box.
                boolean isChecked = checkBox.isChecked();

                if (enabled) {
                    item.setChecked(!isChecked);
                    checkBox.setChecked(!isChecked);
                }

                // 7 calls onMemberCardCarouselClick, 9 calls onImageSquareClick and 8 calls
                // onSalePageCollageCouponClick; the callback runs even when the flag blocked the
                // toggle, and other types do nothing more.
                switch (item.getType()) {
                    case 7:
                        clickListener.onMemberCardCarouselClick();
                        break;
                    case 9:
                        clickListener.onImageSquareClick();
                        break;
                    case 8:
                        clickListener.onSalePageCollageCouponClick();
                        break;
                }
            }
        });
    }

}
