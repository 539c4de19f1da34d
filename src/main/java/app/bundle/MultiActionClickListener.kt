/*
 * Handles clicks for a picker dialog, a delivery option list and a shipping area list, choosing
 * the branch by clickType and casting context and item to that branch's types, so a wrong pairing
 * throws ClassCastException on click. Branch 0 builds the picker's dialog, whose radio buttons
 * hand the chosen item back through ActionClickListener. Any clickType other than 0 or 1 is
 * treated as the shipping area case.
 */
package app.bundle

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.ui.action.ShoppingCartDeliveryOption
import com.torlanix.cms.views.CmsPickerView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.DeliveryOtherOptionAdapter
import alberix.model.ShippingAreaItemWrapper

class MultiActionClickListener(private val clickType: Int, private val context: Any?, private val item: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            // Shows the picker dialog with one radio button per item
            0 -> {
                val pickerView = context as CmsPickerView
                val name = item as String

                val builder = AlertDialog.Builder(pickerView.context)
                val title: String = pickerView.context.getString(StringResources.membercard_opencard_please_select)
                // The localized title is a format string, filled in with the picker's name.
                builder.setTitle(String.format(title, name))
                val root = LayoutInflater.from(pickerView.context).inflate(LayoutIds.dialog_linearlayout,null)
                val radioGroup = root.findViewById<RadioGroup>(ViewIds.dialoglinear_root)

                pickerView.pickerItems.forEach { item ->
                    val radioButton = RadioButton(pickerView.context)
                    val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    radioButton.let {
                        it.text = item.name
                        // A click here goes through ActionClickListener type 0, which passes this
                        // item to pickerView.onItemSelected.
                        it.setOnClickListener(ActionClickListener(0, pickerView, item))
                        if (pickerView.selectedId == item.id) {
                            it.isChecked = true
                        }
                    }
                    // Layout margins are in pixels, so these values are not scaled by screen
                    // density.
                    lp.topMargin = 80
                    lp.bottomMargin = 40
                    radioGroup.addView(radioButton, lp)
                }
                builder.setView(root)
                builder.setNegativeButton(StringResources.cancel, HideDialogListener())
                pickerView.apply {
                    dialog = builder.create()

                    dialog?.show()
                }
            }

            // Delivery other option selected
            1 -> {
                val holder = context as DeliveryOtherOptionAdapter.Listener
                val wrapper = item as ShoppingCartDeliveryOption
                holder.onItemClick(wrapper)
            }

            else -> {
                // This cast only checks for a one-argument function; a lambda that takes a
                // different argument type fails when it is invoked.
                @Suppress("UNCHECKED_CAST")
                val onClick = context as (ShippingAreaItemWrapper) -> Unit
                val wrapper = item as ShippingAreaItemWrapper

                onClick.invoke(wrapper)
            }
        }

    }

}
