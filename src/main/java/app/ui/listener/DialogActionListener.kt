/*
 * Handles dialog button clicks by type, casting target to the object that type expects, so a
 * mismatched target throws ClassCastException on click. Type 0 opens the trace list tab fragment,
 * type 1 opens the system app-details settings screen, and every other type confirms through the
 * shopping cart view.
 */
package app.ui.listener

import app.action.ContentFragmentLaunchAction
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.cart.daldenex.ShoppingCartPresenter
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.trace.pager.TraceListTabFragment
import brivanor.BrivaNorPhotoHelper
import app.settings.AppConfig

class DialogActionListener(@JvmField val target: Any, @JvmField val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The which argument is ignored; only type chooses the action.
        when(type) {
            0 -> {
                val instance = target as BackInStockHelper
                val data = Bundle()
                data.putBoolean("com.torlanix.extra.loadHomeBtn", false)
                // Selects position 2 in the trace pager and tells the target not to load the home
                // button.
                data.putInt("tracePagerSelectedPosition", 2)
                val launchAction = ContentFragmentLaunchAction.forTarget(TraceListTabFragment::class.java)
                launchAction.arguments = data
                launchAction.launch(instance.context)
            }
            1 -> {
                val fragment = target as BrivaNorPhotoHelper
                val intent =
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(
                        Uri.fromParts(
                            "package", AppConfig.getSecondaryApiUrl(), null
                        )
                    )
                fragment.hostFragment.requireActivity().startActivity(intent)
            }
            else -> {
                val instance = target as ShoppingCartPresenter
                instance.view.onDialogConfirmed()
            }
        }
    }
}
