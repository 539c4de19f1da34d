/*
 * Routes an alert-dialog button press by kind: 0 opens the sale page for a CmsProduct through a
 * CmsAdapter, and any other value applies the parsed EditText text on a
 * QaEnvSettingDialogFragment. owner and payload are cast without checks, so their runtime types
 * must match kind.
 */
package app.cms.view

import android.content.DialogInterface
import android.widget.EditText
import app.util.UiHelper
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.settings.QaEnvSettingDialogFragment

/**
 * Shared dialog button listener; [kind] selects which owner-specific handler runs.
 */
class SettingsClickListener(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (owner as CmsAdapter).openSalePage(payload as CmsProduct)
            else -> {
                val dialogFragment = owner as QaEnvSettingDialogFragment
                val editText = payload as EditText
                // Any exception from parseQan or applyQan ends in a toast instead of escaping the
                // click.
                try {
                    val qan = editText.text.toString()
                    dialogFragment.applyQan(dialogFragment.parseQan(qan))
                } catch (e: Exception) {
                    UiHelper.showToast(dialogFragment.context, "no default qan")
                }
            }
        }
    }
}
