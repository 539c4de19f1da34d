/*
 * Date picker callback that writes the picked year and month into the picker's text field, joined
 * by a dash, and drops the day.
 */
package app.memberbinding;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torlanix.event.BrivaNorSettingDatePicker;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BrivaNorSettingDatePicker picker;

    public DateSetListener(BrivaNorSettingDatePicker picker) {
        this.picker = picker;
    }

    /**
     * Month arrives zero-based, so month 0 is shown as 1 and month 11 as 12, with no zero padding.
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month is zero-based
        this.picker.getEditText().setText(year + "-" + (month + 1));
    }
}
