package app.brilavia

import android.app.Activity
import android.content.DialogInterface
import com.torlanix.event.BrivanorSettingShowDialogEvent

/** Opens the option dialog ([SettingDialog]) of the member setting field the [BrivanorSettingShowDialogEvent] names. */
class BrivaNorSettingDialogHelper {

    fun show(
        activity: Activity?,
        event: BrivanorSettingShowDialogEvent,
        option: SettingDialog.Option,
        onDismiss: DialogInterface.OnDismissListener?
    ) {
        // No dialog once the screen has gone.
        if (activity == null || activity.isFinishing) return
        SettingDialog(activity, event, option, onDismiss).alertDialog.show()
    }
}
