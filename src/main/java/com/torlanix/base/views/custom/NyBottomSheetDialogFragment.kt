package com.torlanix.base.views.custom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.imagecapture.SlideUpRunnable
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content ([createContentView]) sits in a bottom sheet ([bottomSheetDialog]) that
 * slides up once laid out (SlideUpRunnable kind 2: runs its show listener and expands it); swiping the sheet
 * away closes the dialog.
 */
abstract class NyBottomSheetDialogFragment : DialogFragment() {

    var bottomSheetDialog: NyBottomSheetLayout? = null

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheet = NyBottomSheetLayout(inflater.context)
        sheet.container.addView(createContentView(inflater, sheet.container))
        sheet.onHidden = { dismissAllowingStateLoss() }
        // Invisible until the posted task shows and expands it, after the first layout.
        sheet.visibility = View.INVISIBLE
        bottomSheetDialog = sheet
        sheet.post(SlideUpRunnable(this, 2))
        return sheet
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        bottomSheetDialog = null
        super.onDestroyView()
    }
}
