/*
 * Shows an alert dialog whose custom title view holds an editable URL field, prefilled with an
 * https URL built from an AppConfig value. The positive button passes that field to
 * DesignCloudDialogClickListener, and the negative button dismisses the dialog. After the dialog
 * is shown, its window has focus-blocking flags cleared so the field can be edited.
 */
package shopmain

import android.view.View
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import app.dialog3.DesignCloudDialogClickListener
import app.dialog3.DismissOnClickListener
import app.resource.LayoutIds
import app.resource.ViewIds
import app.util.LayoutInflaters
import app.settings.AppConfig

import com.torlanix.shopapp.ShopMainFragmentV2

class ShowUrlDialogLambda(
    private val fragment: ShopMainFragmentV2,
) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        val builder = AlertDialog.Builder(context)
        fun getDialogTitleView(): View {
            val dialogView = LayoutInflaters.from(context)
                .inflate(LayoutIds.hidden_custom_dc_title, null)
            dialogView.findViewById<EditText>(ViewIds.dc_url).run {
                setText("https://${AppConfig.sdkSecret}")
            }
            return dialogView
        }
        val titleView = getDialogTitleView()
        builder.setCustomTitle(titleView)
        // The listener gets the same EditText instance that sits in the title view, so it sees
        // whatever text the user has entered.
        builder.setPositiveButton("前往", DesignCloudDialogClickListener(titleView.findViewById<EditText>(ViewIds.dc_url), context, 0))
        builder.setNegativeButton("關閉", DismissOnClickListener())
        val dialog = builder.show()
        val window = dialog.window
        window?.let {
            // Clearing these flags lets the dialog window take focus and show the input method for
            // the URL field.
            it.clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
    }
}
