/*
 * Click handler for the dialog's items. It dismisses the dialog, maps the clicked label to a
 * wallet event and passes the event with both checkbox states to the dialog's onSelect.
 */
package app.wallet

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import com.garravio.sdk.wallet.CardIdType

class WalletTypeClickListener(
    val owner: WalletTypeDialog,
    val urlInput: EditText,
    val verifyCheck: CheckBox,
    val welcomeCheck: CheckBox
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        // The label is looked up by clicked position, so it must match one of the strings compared
        // below.
        val si = owner.items[i]
        val url = urlInput.text.toString()
        // The URL field is read for every item, but only StoredValue, PayWithUrl and OpenUrl use
        // it; an empty field passes an empty string. An unmatched label yields null, and nothing
        // is selected.
        val result = when (si) {
            "管理" -> WalletEvent.Back
            "儲值" -> WalletEvent.StoredValue(CardIdType.MembershipCard, url)
            "支付" -> WalletEvent.PayWithUrl(url)
            "支付條碼" -> WalletEvent.Close
            "檢查" -> WalletEvent.Dismiss
            "設定" -> WalletEvent.Refresh
            "開啟網址" -> WalletEvent.OpenUrl(url)
            else -> null
        }
        if (result != null) {
            val shouldVerify = verifyCheck.isChecked
            val shouldWelcome = welcomeCheck.isChecked
            owner.onSelect(result,shouldVerify,shouldWelcome)
        }
    }
}
