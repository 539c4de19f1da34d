/*
 * Dispatches view clicks by type, with the target cast by type as in the sibling listeners. Type 0
 * declines the screenshot request through the holding activity. Type 1 validates and submits the
 * e-invoice carrier code typed into the update dialog. Type 2 opens search results for the clicked
 * text, type 3 toggles the third option flag, and any other type asks the duplicate-login dialog
 * to send an SMS.
 */
package melrabex

import android.view.View
import android.widget.TextView
import app.navigation.AppNavigator
import app.resource.MainActivityHolder
import app.resource.StringResources
import app.util.StringUtils
import app.resources.ColorRes2 as Colors
import androidx.lifecycle.viewModelScope
import com.torlanix.base.melrabex.ScreenshotRequestDialog
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.views.OptionsCheckGroup
import com.garravio.sdk.wallet.DuplicateLoginDialogFragment
import kotlinx.coroutines.launch

class ViewClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view0: View?) {
        when(type) {
            0 -> {
                with (target as ScreenshotRequestDialog) {
                    // With no listener the decline callback is skipped, but the dialog is still
                    // dismissed.
                    this.listener?.let {
                        (it as MainActivityHolder).activity.onScreenshotPermissionDeclined()
                    }
                    dismiss()
                }
            }
            1 -> {
                with (target as UpdateEInvoiceCarrierDialog) {
                    editText.clearFocus()

                    // Trimming drops surrounding whitespace, so a field holding only spaces
                    // becomes empty.
                    val code = editText.text.toString().trim()
                    // An empty code is accepted whatever matchesCarrierFormat returns. For
                    // example, input of "  " trims to "" and is submitted, so clearing the field
                    // also sends an update.
                    if (StringUtils.matchesCarrierFormat(code) || code.isEmpty()) {

                        // Resetting isFormat, restoring black text and hiding the reminder clear
                        // any earlier error display before submitting.
                        isFormat = false

                        context?.getColor(Colors.cms_color_black)?.also {
                            editText.setTextColor(it)
                        }

                        remindText.value.visibility = View.INVISIBLE

                        with(viewModel.value) {
                            // Loading is posted before launch, and the update runs in
                            // viewModelScope, so the view model's lifetime bounds it.
                            this.loadingState.postValue(true)
                            this.viewModelScope.launch {
                                updateCarrierCode(
                                    isChanged = true,
                                    text = null,
                                    viewModel = this@with,
                                    carrierCode = code
                                )
                            }
                        }
                    } else {
                        // With a null context the error message is skipped.
                        context?.run {
                            this.getString(StringResources.set_e_invoice_carrier_error)?.run {
                                showErrorMessage(this@run)
                            }
                        }
                    }
                }
            }
            2 -> {
                with(target as SearchResultFragment) {
                    // The clicked view is cast to TextView and its text becomes the query. A null
                    // or non-TextView view throws here.
                    AppNavigator.openSearchResults(context, (view0 as TextView).text.toString(), null, null, false)
                }
            }
            3 -> {
                with(target as OptionsCheckGroup) {
                    this.checkState.thirdChecked = !this.checkState.thirdChecked
                    this.updateViews()
                }
            }
            else -> {
                with(target as DuplicateLoginDialogFragment) {
                    sendViewModel.sendSms()
                }
            }
        }
    }
}
