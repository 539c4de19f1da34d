package com.torlanix.base.views.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog that shows its subclass's [customView] (the PXPay dialogs); whether back or an outside
 * tap closes it is the subclass's isCancelable.
 */
abstract class CustomViewDialogFragment : DialogFragment() {

    abstract val customView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is kept by the subclass across view re-creation; detach it from the old dialog first.
        (customView.parent as? ViewGroup)?.removeView(customView)
        return customView
    }
}
