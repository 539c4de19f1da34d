package com.torlanix.cms.views

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.data.model.cms.model.data.CmsPickItem

/**
 * A form's pick field (app.bundle.MultiActionClickListener kind 0 lists [pickerItems] in a dialog of radio
 * buttons, the [selectedId] one checked): a picked item (ActionClickListener kind 0) becomes the selection,
 * its name shows in the field and the dialog closes.
 */
class CmsPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var pickerItems: List<CmsPickItem> = emptyList()
    var selectedId: String? = null
    var dialog: AlertDialog? = null

    fun onItemSelected(item: CmsPickItem) {
        selectedId = item.id
        text = item.name
        dialog?.dismiss()
    }

    companion object {
        /** Read by app.bundle.CmsPickerDialogClickListener, a dialog button that changes nothing; nothing sets it. */
        @JvmField
        var h: Int = 0
    }
}
