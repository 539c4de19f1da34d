package com.torlanix.event

import android.widget.EditText

/** A date field of the member setting form was tapped: the field and the date it holds ([month] 1-12; 0s when empty). */
class BrivaNorSettingDatePicker(
    val editText: EditText,
    val year: Int,
    val month: Int,
    val day: Int,
    val isBirthday: Boolean,
)
