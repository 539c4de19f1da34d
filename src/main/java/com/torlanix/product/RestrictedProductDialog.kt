/*
 * Builds and shows the age-restriction alert for a restricted product. The title, the
 * language-dependent message and both button labels come from string resources. The positive
 * (adult) button wraps the caller's listener in ForwardDialogListener. The negative (underage)
 * button gets the caller's listener, or DialogClickListener(0) in the convenience variant. The
 * dialog is non-cancellable, so the user must pick one of the two buttons, and both button texts
 * are recolored after it is shown.
 */
package com.torlanix.product

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import app.coupon.take2.ForwardDialogListener
import app.resources.ColorRes2
import app.resources.StringIds
import app.settings.AppConfig
import app.theme.ColorThemeManager

object RestrictedProductDialog {


    private val restrictedDialogShown = MutableLiveData(false)
    /**
     * Public alias to the same MutableLiveData object, not a read-only view.
     */
    val restrictedDialogShownLiveData = restrictedDialogShown

    @JvmOverloads
    fun showRestrictedProductDialog(
        context: Context,
        upperLimitAgeClickListener: DialogInterface.OnClickListener?,
        negButtonClickedListener: DialogInterface.OnClickListener
    ): AlertDialog {
        val restrictedProductDialog = AlertDialog.Builder(context)
        restrictedProductDialog.setTitle(context.getString(StringIds.restricted_product))
        // Hong Kong uses its own wording for the age notice
        if (AppConfig.getLanguageCode().equals("hk", ignoreCase = true)) {
            restrictedProductDialog.setMessage(context.getString(StringIds.restricted_product_wording_hk))
        } else {
            restrictedProductDialog.setMessage(context.getString(StringIds.restricted_product_wording))
        }
        restrictedProductDialog.setPositiveButton(
            context.getString(StringIds.restricted_product_btn_adult_enter),
            ForwardDialogListener(upperLimitAgeClickListener, 1)
        )
        restrictedProductDialog.setNegativeButton(
            context.getString(StringIds.restricted_product_btn_underage_leave),
            negButtonClickedListener
        )
        // Buttons exist only once the dialog is shown, so recoloring happens in apply on the shown
        // dialog; the safe calls skip a missing button.
        return restrictedProductDialog.setCancelable(false).show().apply {
            getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                ColorThemeManager.getInstance()
                    .getRegularBlueColor(context.getColor(ColorRes2.ui_default))
            )
            getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                ColorThemeManager.getInstance()
                    .getRegularBlueColor(context.getColor(ColorRes2.ui_default))
            )
        }
    }

    fun showRestrictedProductDialogWithDefaultNeg(
        context: Context,
        upperLimitAgeClickListener: DialogInterface.OnClickListener?
    ): AlertDialog {
        return showRestrictedProductDialog(
            context,
            upperLimitAgeClickListener,
            DialogClickListener(0)
        )
    }

}
