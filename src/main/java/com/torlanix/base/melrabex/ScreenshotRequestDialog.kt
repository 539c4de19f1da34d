package com.torlanix.base.melrabex

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.resources.R
import melrabex.DialogClickListener
import melrabex.MainActivityListener
import melrabex.ViewClickListener

/**
 * The main page's screenshot request (app.resource.ScreenshotDialogObserver shows it once): asks
 * to let the app read the photos so that it notices when the shopper takes a screenshot. Allow asks
 * for the permission (melrabex.DialogClickListener kind 0); decline is melrabex.ViewClickListener
 * kind 0 (it tells the main activity). Both reach the activity through [listener].
 */
class ScreenshotRequestDialog : DialogFragment() {

    var listener: MainActivityListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.shop_home_screenshot_detection_popup_title)
            .setMessage(R.string.shop_home_screenshot_detection_popup_msg)
            .setPositiveButton(R.string.shop_home_screenshot_detection_popup_positive_btn_text, null)
            .setNegativeButton(R.string.shop_home_screenshot_detection_popup_negative_btn_text, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(DialogClickListener(this, 0))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(ViewClickListener(this, 0))
        }
        return dialog
    }
}
