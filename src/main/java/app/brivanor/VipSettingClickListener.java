package app.brivanor;

import android.view.View;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;

import events.AppEventLogger;

/**
 * Posts a show-dialog event for its item and the clicked view to the default AppEventLogger on
 * every click, with no check of the item's display value.
 */
public final class VipSettingClickListener implements View.OnClickListener {

    public final VipMemberItemCommon item;

    public VipSettingClickListener(VipMemberItemCommon item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppEventLogger.getDefault().post(new BrivanorSettingShowDialogEvent(this.item, v));
    }
}
