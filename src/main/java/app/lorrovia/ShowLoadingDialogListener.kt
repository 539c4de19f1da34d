/*
 * On show, displays the fragment's screenshot alert snackbar, and does nothing if the alert or the
 * snackbar is null.
 */
package app.lorrovia

import alert.ShowCallback
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class ShowLoadingDialogListener(private val fragment: BrivaNorSettingFragment) : ShowCallback {
    override fun onShow() {
        fragment.screenshotAlert?.snackbar?.show()
    }
}
