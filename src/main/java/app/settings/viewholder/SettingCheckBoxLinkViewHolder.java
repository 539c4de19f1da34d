/*
 * Binds a settings row with a checkbox that only shows state. When the feature flag allows it, a
 * tap flips the item's checked value and the box, and type 20 then calls
 * onSalePageCollageLinkClick.
 */
package app.settings.viewholder;

import app.helper.FeatureFlags;
import app.menu2.SettingItem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.settings.holder.SettingViewHolder;
import com.torlanix.settings.listener.SettingClickListener;

public final class SettingCheckBoxLinkViewHolder<T extends SettingItem> extends SettingViewHolder<T> {

    /**
     * These fields are assigned from outside, not in the constructor, and bind needs all of them
     * to be non-null.
     */
    public ImageView icon;
    public TextView title;
    public TextView summary;
    public CheckBox checkBox;
    public SettingClickListener clickListener;

    public SettingCheckBoxLinkViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(T item) {
        // The flag is read once per bind, so the click handler keeps that value until the row is
        // bound again.
        final boolean enabled = FeatureFlags.isEnabled();
        // The box is not clickable, so toggling goes through the row's listener, and it is greyed
        // out when the flag is off.
        checkBox.setClickable(false);
        checkBox.setEnabled(enabled);

        int imageRes = item.getIconResId();
        icon.setImageResource(imageRes);
        title.setText(item.getTitle());
        summary.setText(item.getSummary());

        checkBox.setChecked(item.isChecked());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = checkBox.isChecked();

                // The item and the box flip together so model and view stay in step; with the flag
                // off, only the type callback runs.
                if (enabled) {
                    item.setChecked(!isChecked);
                    checkBox.setChecked(!isChecked);
                }

                switch (item.getType()) {
                    case 20:
                        clickListener.onSalePageCollageLinkClick();
                        break;
                }
            }
        });
    }

}
