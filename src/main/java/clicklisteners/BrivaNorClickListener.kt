/*
 * Runs one of four click actions on a target object; the type code fixed at construction picks the
 * action and the class the target must have.
 */
package clicklisteners

import android.view.View
import android.view.inputmethod.InputMethodManager

import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity

import app.loyaltypoint2.LoyaltyPointDialog

internal class BrivaNorClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Casts are unchecked, so a target of the wrong class throws ClassCastException; every
        // code besides 0, 1 and 2 takes the dialog branch.
        when (type) {
            0 -> LoginButton.a(target as LoginButton, view)
            1 -> (target as BrivaNorSettingActivity).onBackPressed()
            2 -> (target as (() -> Unit)).invoke()
            else -> {
                val dialog = target as LoyaltyPointDialog
                // Clear the input and bring the keyboard back up for it.
                dialog.redeemPriceEditText.setText("")
                dialog.redeemPriceEditText.requestFocus()
                // "input_method" is the name of the input method service.
                val systemService = dialog.context.getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(dialog.redeemPriceEditText, 1)
            }
        }
    }
}
