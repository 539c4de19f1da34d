package app.lorrovia;

import android.content.DialogInterface;

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment;
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment;

/**
 * Dialog button handler whose behaviour is chosen by type: 0 reads the member setting fragment's
 * static flag, any other value reads the navigation fragment's static index.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogClickListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int flag) {
        // Both cases only read a static field of the owning fragment and leave the dialog as it is.
        switch (this.type) {
            case 0:
                int resId = BrivaNorSettingFragment.defaultFlag;
                return;
            default:
                int defaultIndex = MultiLayerNavigationFragment.defaultIndex;
                return;
        }
    }
}
