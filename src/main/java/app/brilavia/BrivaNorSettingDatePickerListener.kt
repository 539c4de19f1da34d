/*
 * Callback that receives the picker instance once a date has been picked.
 */
package app.brilavia

import com.torlanix.event.BrivaNorSettingDatePicker

interface BrivaNorSettingDatePickerListener {
    fun onDatePicked(datePicker: BrivaNorSettingDatePicker)
}
