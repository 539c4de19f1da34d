package app.brivanor;

import events.AppEventLogger;
import app.resource.StringResources;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;

/**
 * Handles a click on a VIP member item: when the item has a display value it posts a show-dialog
 * event carrying the item and the clicked view to the default AppEventLogger; otherwise it shows a
 * short toast with the membercard_card_pick_city_first string.
 */
public final class VipItemClickListener implements View.OnClickListener {
    public final FormViews owner;
    public final VipMemberItemCommon item;

    public VipItemClickListener(FormViews owner, VipMemberItemCommon item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.getDisplay() != null) {
            AppEventLogger.getDefault().post(new BrivanorSettingShowDialogEvent(this.item, v));
        } else {
            // The toast text is resolved through the owner's context.
            Context context = owner.getContext();
            Toast.makeText(context,
                    context.getString(StringResources.membercard_card_pick_city_first),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
