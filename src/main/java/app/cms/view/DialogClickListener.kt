/*
 * Handles dialog clicks by dialogType: 0 backs out of a custom page, 1 reloads a coupon's detail,
 * and any other value treats the target as a debug option list. For an option list, the tapped
 * item's kind decides whether it runs an action or opens an on/off confirmation. It may also open
 * a nested option list or a text-input prompt.
 */
package app.cms.view

import android.content.DialogInterface
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.resource.StringResources
import com.torlanix.cms.CustomPageFragment
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import debugmenu.CancelClickListener
import debugmenu.DebugActionItem
import debugmenu.DebugItemHolder
import debugmenu.DebugSwitchState
import debugmenu.DispatchClickListener
import debugmenu.EditTextClickListener
import debugmenu.OptionListDialog
import debugmenu.SubMenuItem
import debugmenu.SwitchConfirmListener
import debugmenu.SwitchItem
import debugmenu.TextInputItem

/**
 * target is cast unchecked to the type that dialogType implies, so a mismatched pair throws
 * ClassCastException when clicked.
 */
internal class DialogClickListener(private val target : Any, private val dialogType : Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(dialogType) {
            0 -> {
                (target as CustomPageFragment).requireActivity().onBackPressed()
            }
            // false is passed through to loadCouponDetail unchanged.
            1 -> {
                (target as CouponProductFragment).presenter.loadCouponDetail(false)
            }
            else-> (target as OptionListDialog).let{
                // The list dialog is dismissed first, even when the chosen item matches none of
                // the branches below.
                dialog?.dismiss()
                // For a list dialog, which is the index of the tapped entry in options.
                val item = it.options[which]
                if (item is DebugActionItem) {
                    item.execute.invoke()
                } else if (item is SwitchItem) {
                    val stateDialog: DebugSwitchState = DebugSwitchState(item, it.context)
                    AlertDialog.Builder(it.context)
                        .setMessage(item.title)
                        .setPositiveButton(
                            it.context.getString(StringResources.open_mode),
                            SwitchConfirmListener(stateDialog)
                        )
                        .setNegativeButton(
                            it.context.getString(StringResources.close_mode),
                            DispatchClickListener(stateDialog, 2)
                        )
                        .show()
                } else if (item is SubMenuItem) {
                    val optionDialog: OptionListDialog = OptionListDialog(
                        item.title, item.options, it.context
                    )
                    optionDialog.show2()
                } else if (item is TextInputItem) {
                    val itemHolder: DebugItemHolder = DebugItemHolder(item, it.context)
                    val valueEt: EditText = EditText(it.context)
                    valueEt.setInputType(InputType.TYPE_CLASS_TEXT)
                    // The field starts with the item's default value; Confirm hands both the
                    // holder and the field to EditTextClickListener.
                    valueEt.setText(item.defaultValue)
                    AlertDialog.Builder(it.context)
                        .setTitle(item.title)
                        .setView(valueEt)
                        .setPositiveButton("Confirm", EditTextClickListener(itemHolder, valueEt))
                        .setNegativeButton("Cancel", CancelClickListener())
                        .show()
                }
            }
        }
    }
}
