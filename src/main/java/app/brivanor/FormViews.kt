package app.brivanor

import android.content.Context
import app.brilavia.BrivaNorSettingDatePickerListener
import com.torlanix.views.OptionsCheckGroup

/**
 * The member profile form. ColumnName: each profile field's column in the member item API. [datePickerListener] is
 * told when a date field is tapped (the page opens its date picker); a [Builder] makes the form with it.
 * [optionsCheckGroup]: the opt-in box, once the form shows one. [scrollToTop]/[showErrorDialog]: what the page does
 * when the form is sent with a required item empty (set by the form's check).
 */
class FormViews(val context: Context) {

    @JvmField
    var datePickerListener: BrivaNorSettingDatePickerListener? = null

    var optionsCheckGroup: OptionsCheckGroup? = null
    var scrollToTop = false
    var showErrorDialog = false

    class Builder(private val context: Context) {
        private var callback: BrivaNorSettingDatePickerListener? = null

        fun setCallback(callback: BrivaNorSettingDatePickerListener) {
            this.callback = callback
        }

        fun build(): FormViews = FormViews(context).also { it.datePickerListener = callback }
    }

    enum class ColumnName(val columnName: String) {
        FIRST_NAME("FirstName"),
        LAST_NAME("LastName"),
        FULL_NAME("FullName"),
        EMAIL("Email"),
        BIRTHDAY("Birthday"),
    }
}
