/*
 * Dispatches dialog button clicks by type, in the same cast-by-type scheme as ActionClickListener.
 * Type 0 accepts the screenshot request by asking for image-read permission, and type 1 toggles
 * the second option flag. Any other type fires a wallet dialog's action listener. In both dialog
 * cases the dialog is dismissed afterwards.
 */
package melrabex

import android.view.View
import app.resource.MainActivityHolder
import app.resource.MainStartupCallback
import permission.PermissionType
import com.torlanix.base.melrabex.ScreenshotRequestDialog
import com.torlanix.views.OptionsCheckGroup
import com.garravio.sdk.wallet.WalletConfirmDialog

class DialogClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                with(target as ScreenshotRequestDialog) {
                    this.listener?.let {
                        // The listener is cast to MainActivityHolder, and any other listener type
                        // throws here. The same holder is wrapped as the permission callback. With
                        // a null listener no request is made, but the dialog is still dismissed.
                        val holder = it as MainActivityHolder
                        val activity = holder.activity
                        activity.permissionHelper.request(activity, MainStartupCallback(holder), PermissionType.READ_IMAGES)
                    }
                    this.dismiss()
                }
            }
            1 -> {
                with(target as OptionsCheckGroup) {
                    this.checkState.secondChecked = !this.checkState.secondChecked
                    this.updateViews()
                }
            }
            else -> {
                with(target as WalletConfirmDialog) {
                    this.actionListener?.invoke()
                    this.dismiss()
                }
            }
        }
    }
}
