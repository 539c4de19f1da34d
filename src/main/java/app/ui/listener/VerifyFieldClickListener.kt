/*
 * Handles view clicks by type, casting target to the owner that type expects. Type 0 confirms and
 * dismisses the back-in-stock dialog, type 1 runs a stored lambda, type 2 validates the
 * reset-password verification fields, type 3 toggles the sale page between list and grid, and
 * other types log an event and open the cart. In type 2, visible fields are collected and each
 * one's text is copied into a MultiFactorAuthField. Blank inputs get warning styling, and the
 * GridContent callback receives the list only when no value is blank.
 */
package app.ui.listener

import analytics.AnalyticsTracker
import android.view.View
import androidx.core.content.ContextCompat
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.data.model.login.MultiFactorAuthField
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.PxTelreMexMainViewModel
import com.torlanix.ui.ProductBottomButton
import app.deeplink.ShoppingCartRouter
import id.CardType
import com.torlanix.data.model.login.AuthFieldType as FieldType
import id.GridContent
import java.util.Locale
import app.login3.DrawableResourceIds
import app.resources.StringIds
import app.settings.AppConfig
import app.util.LayoutInflaters

class VerifyFieldClickListener(@JvmField val target: Any, @JvmField val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                val instance = target as BackInStockAlertDialogFragment
                instance.listener.onConfirm()
                instance.dismiss()
            }
            1 -> {
                // This cast is unchecked, so target must be a no-argument function; its result is
                // discarded.
                val onClick = target as () -> Any?
                onClick.invoke()
            }
            2 -> {
                val instance = target as ResetPasswordMultiFactorAuthPopup
                // The callback is built first but invoked only after validation passes.
                val onLoginClick = GridContent(instance)
                val fieldList = instance.getFieldList()
                val selecedFieldList = arrayListOf<CardType>()

                // Only fields whose isVisible is true are validated and submitted.
                for (field in fieldList) {
                    if (field.isVisible) {
                        selecedFieldList.add(field)
                    }
                }

                val multiFactorAuthFieldList =
                    ArrayList<MultiFactorAuthField>(selecedFieldList.size)

                for (item in selecedFieldList) {
                   // Each visible field yields one entry named after its type, added whether or
                   // not a value is set below.
                   val multiFactorAuthField = MultiFactorAuthField(item.type.name)

                   when (item.type) {
                      FieldType.IdNumber -> {
                         // Locale.ROOT keeps uppercasing independent of the device locale, e.g.
                         // a12b becomes A12B.
                         val idNumber = instance.binding.idNumberField.getText().toString().uppercase(Locale.ROOT)
                         // A blank input shows the error text and warning background and leaves
                         // value unset; a filled input sets value and restores the normal styling.
                         if (idNumber.isBlank()) {
                            instance.binding.idNumberErrorText.setVisibility(View.VISIBLE)
                            instance.binding.idNumberField.setBackground(
                               ContextCompat.getDrawable(instance.requireContext(), DrawableResourceIds.bg_verify_field_warning)
                            )
                         } else {
                            multiFactorAuthField.value = idNumber
                            instance.binding.idNumberErrorText.setVisibility(View.GONE)
                            instance.binding.idNumberField.setBackground(
                               ContextCompat.getDrawable(instance.requireContext(), DrawableResourceIds.bg_verify_field)
                            )
                         }
                      }
                      FieldType.Birthday -> {
                         var monthYear = instance.binding.birthdayField.getText().toString()

                         if (monthYear.isBlank()) {
                            instance.binding.birthdayErrorText.setVisibility(View.VISIBLE)
                            instance.binding.birthdayField.setBackground(
                               ContextCompat.getDrawable(instance.requireContext(), DrawableResourceIds.bg_verify_field_warning)
                            )
                         } else {
                            // In legacy mode the text gets a dash plus formatTwoDigits applied to
                            // 1 appended; otherwise the text is used unchanged.
                            if (AppConfig.isLegacyModeEnabled()) {
                               monthYear = monthYear + "-" + ResetPasswordMultiFactorAuthPopup.run { 1.formatTwoDigits() }
                            }
                            multiFactorAuthField.value = monthYear
                            instance.binding.birthdayErrorText.setVisibility(View.GONE)
                            instance.binding.birthdayField.setBackground(
                               ContextCompat.getDrawable(instance.requireContext(), DrawableResourceIds.bg_verify_field)
                            )
                         }
                      }
                      FieldType.Email -> {
                         val email = instance.binding.emailField.getText().toString()
                         if (email.isBlank()) {
                            instance.binding.emailErrorText.setVisibility(View.VISIBLE)
                            instance.binding.emailField.setBackground(
                               ContextCompat.getDrawable(instance.requireContext(), DrawableResourceIds.bg_verify_field_warning)
                            )
                         } else {
                            multiFactorAuthField.value = email
                            instance.binding.emailErrorText.setVisibility(View.GONE)
                            instance.binding.emailField.setBackground(
                               ContextCompat.getDrawable(instance.requireContext(), DrawableResourceIds.bg_verify_field)
                            )
                         }
                      }
                      else -> {
                      }
                   }

                   multiFactorAuthFieldList.add(multiFactorAuthField)
                }

                // Stop while any selected field is still blank
                if (!multiFactorAuthFieldList.isEmpty()) {
                   for (authField in multiFactorAuthFieldList) {
                      // Error styling for every field is already applied before this return, so
                      // one click marks all blank fields together.
                      if (authField.value.isBlank()) {
                         return
                      }
                   }
                }

                // Reached when every value is non-blank, or when no field is visible, in which
                // case an empty list is submitted.
                LayoutInflaters.hideKeyboard(instance.requireContext(), instance.binding.emailField)
                LayoutInflaters.hideKeyboard(instance.requireContext(), instance.binding.idNumberField)
                onLoginClick.invoke(multiFactorAuthFieldList)
            }
            3 -> {
                val instance = target as PxTelreMexMainFragment
                val viewModel = instance.getViewModel()
                var newLayoutMode: PxTelreMexMainViewModel.LayoutMode
                // A null or Grid value both fall to the else branch and switch to Linear; the
                // tracked label names the mode being switched to.
                if (viewModel.layoutMode.value
                   == PxTelreMexMainViewModel.LayoutMode.Linear
                ) {
                   viewModel.trackCategorySwitch(
                      viewModel.repo.context.getString(StringIds.fa_sale_page_category_switch_mode_grid)
                   )
                   newLayoutMode = PxTelreMexMainViewModel.LayoutMode.Grid
                } else {
                   viewModel.trackCategorySwitch(
                      viewModel.repo.context.getString(StringIds.fa_sale_page_category_switch_mode_list)
                   )
                   newLayoutMode = PxTelreMexMainViewModel.LayoutMode.Linear
                }

                // postValue hands the update to the main thread, so observers see the new mode
                // asynchronously.
                viewModel.layoutMode.postValue(newLayoutMode)
            }
            else -> {
                val instance = target as ProductBottomButton
                val checkShoppingCart = instance.getContext().getString(StringIds.fa_sale_page_check_shopping_cart)
                // Logs a custom event built from three sale-page string resources before the cart
                // opens from the button's context.
                AnalyticsTracker.instance.trackCustomEvent(
                   instance.getContext().getString(StringIds.fa_sale_page_check_shopping_cart_type),
                   null,
                   checkShoppingCart,
                   instance.getContext().getString(StringIds.fa_sale_page),
                   null,
                   null
                )
                ShoppingCartRouter(instance.getContext()).openShoppingCart()
            }
        }
    }
}
