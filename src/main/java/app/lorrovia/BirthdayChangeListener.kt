/*
 * Dialog click listener that ignores the clicked button and opens the settings fragment's date
 * picker with the edit text, date fields and birthday flag from the picker object.
 */
package app.lorrovia

import android.content.DialogInterface
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class BirthdayChangeListener(
    private val fragment: BrivaNorSettingFragment,
    private val obj: BrivaNorSettingDatePicker,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.showDatePicker(
            obj.editText,
            obj.year,
            obj.month,
            obj.day,
            obj.isBirthday
        )
    }
}
