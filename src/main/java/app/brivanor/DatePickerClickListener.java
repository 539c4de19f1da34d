/*
 * Turns a click on a masked date field into a date-picker request: the field's text is split on
 * dashes into year, month and day, and these go with the time flag to the owner's date picker
 * listener; missing parts are sent as 0.
 */
package app.brivanor;

import android.view.View;

import com.torlanix.event.BrivaNorSettingDatePicker;
import com.torlanix.brivanor.ui.MaskEditText;

public final class DatePickerClickListener implements View.OnClickListener {

    public final boolean withTime;
    public final FormViews owner;

    public DatePickerClickListener(FormViews owner, boolean withTime) {
        this.owner = owner;
        this.withTime = withTime;
    }

    @Override
    public void onClick(View view) {
        // Any view other than a MaskEditText makes this cast throw ClassCastException.
        MaskEditText editText = (MaskEditText) view;
        Integer year, month, day;
        if (editText.getText() != null && !editText.getText().toString().isEmpty()) {
            // split drops trailing empty parts, so "12-7-" yields two parts; a non-numeric or
            // empty inner part makes Integer.valueOf throw NumberFormatException.
            String[] date = editText.getText().toString().split("-");
            if (date.length == 3) {
                year = Integer.valueOf(date[0]);
                month = Integer.valueOf(date[1]);
                day = Integer.valueOf(date[2]);
                this.owner.datePickerListener.onDatePicked(new BrivaNorSettingDatePicker(editText, year, month, day, this.withTime));

            } else if (date.length == 2) {
                year = Integer.valueOf(date[0]);
                month = Integer.valueOf(date[1]);
                // Two parts mean year and month only, so "12-7" gives year 12, month 7 and day 0.
                day = 0;
                this.owner.datePickerListener.onDatePicked(new BrivaNorSettingDatePicker(editText, year, month, day, this.withTime));
            } else {
                this.owner.datePickerListener.onDatePicked(new BrivaNorSettingDatePicker(editText, 0, 0, 0, this.withTime));
            }
        } else {
            this.owner.datePickerListener.onDatePicked(new BrivaNorSettingDatePicker(editText, 0, 0, 0, this.withTime));
        }
    }
}
