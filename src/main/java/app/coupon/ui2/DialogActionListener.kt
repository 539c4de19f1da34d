/*
 * Handles a dialog click with behavior chosen by an integer. The target is cast to the type each
 * action needs, so the caller must pass a matching target and actionType, or the cast throws.
 */
package app.coupon.ui2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torlanix.MainActivity
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import coupon.dialog.UsingStartDialog
import scan.CameraController

class DialogActionListener(private val target: Any, private val actionType: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Action 0 reloads a coupon list through its presenter, and 1 runs the dialog's optional
        // negative behavior. Action 2 opens MainActivity. Any other value opens this app's details
        // settings and finishes the controller's activity.
        when (actionType) {
            0 -> {
                (target as CouponListView).presenter.setLoading(false)
            }

            1 -> {
                (target as UsingStartDialog.DialogBehavior).negativeBehavior?.invoke()
            }

            2 -> {
                val fragment = target as TaiwanPayReadyFragment
                val intent = Intent(fragment.activity, MainActivity::class.java)
                // CLEAR_TOP closes the activities above a running MainActivity in its task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                fragment.startActivity(intent)
            }

            else -> { // open the app details settings
                val controller = target as CameraController
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", controller.activity.packageName, null)
                intent.data = uri
                controller.activity.apply {
                    startActivity(intent)
                    finish()
                }
            }
        }
    }
}
