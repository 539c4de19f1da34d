/*
 * Builds an item-list alert dialog whose custom title holds verify and welcome checkboxes and a
 * URL field. A click goes to WalletTypeClickListener, which reports the event and both flags
 * through onSelect. The opener shows the dialog through builder.
 */
package app.wallet

import android.content.Context
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.resource.LayoutIds
import app.resource.ViewIds
import app.util.LayoutInflaters
import shopmain.WalletStartReference

class WalletTypeDialog(context: Context, onItemClickListener: WalletStartReference) {

    private val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context)

    /** The dialog's builder, for its opener to show it ([AlertDialog.Builder.show]). */
    val builder: AlertDialog.Builder get() = dialogBuilder
    /**
     * These labels must stay identical to those matched in WalletTypeClickListener, or the item
     * maps to no event.
     */
    internal val items: List<String> = listOf(
        "管理",
        "儲值",
        "支付",
        "支付條碼",
        "檢查",
        "設定",
        "開啟網址"
    )
    /**
     * onSelect is the WalletStartReference itself, used as a function taking the event, the verify
     * flag and the welcome flag.
     */
    val onSelect: (WalletEvent, Boolean, Boolean) -> Unit = onItemClickListener

    init {
        // Inflated with no parent, because the dialog attaches it as its custom title.
        val customLayout = LayoutInflaters.from(context).inflate(LayoutIds.hidden_custom_wallet_title, null)
        val welcomeCheck = customLayout.findViewById<CheckBox>(ViewIds.welcome_check)
        val verifyCheck = customLayout.findViewById<CheckBox>(ViewIds.verify_check)
        val urlInput = customLayout.findViewById<EditText>(ViewIds.wallet_url)
        dialogBuilder.setCustomTitle(customLayout)
        // items and onSelect are declared above this init block, so both are set before the
        // listener receives this.
        dialogBuilder.setItems(items.toTypedArray(), WalletTypeClickListener(this,urlInput,verifyCheck,welcomeCheck))
    }

}
