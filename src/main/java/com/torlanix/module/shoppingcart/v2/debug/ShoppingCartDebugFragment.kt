/*
 * Shows a debug panel as a bottom sheet laid over the activity. onCreateView builds a
 * NyBottomSheetDialog holding a ShoppingCartDebugView, lets contentBuilder fill that view, adds
 * the sheet to the activity content and returns it, and onDestroyView removes the sheet from its
 * parent. contentBuilder must be set before onCreateView, because it is read only there.
 */
package com.torlanix.module.shoppingcart.v2.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.torlanix.base.views.custom.NyBottomSheetDialog

import shoppingcart.debug.DebugViewBinder
import shoppingcart.debug.ShoppingCartDebugView

internal class ShoppingCartDebugFragment : Fragment() {

    var contentBuilder: DebugViewBinder? = null

    private var bottomSheetDialog: NyBottomSheetDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialog = NyBottomSheetDialog(
            context = inflater.context
        )
        val content: ShoppingCartDebugView = ShoppingCartDebugView(inflater.context)
        // Copied to a local so that the null check and the call use one value.
        val contentBuilder = contentBuilder
        contentBuilder?.invoke(content)
        dialog.setContentView(content)

        bottomSheetDialog = dialog

        dialog.setPeekHeight(40)
        dialog.setHideable(false)

        activity?.addContentView(
            dialog,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val v = bottomSheetDialog
        (v?.parent as? ViewGroup)?.removeView(bottomSheetDialog)
    }

    override fun onStart() {
        super.onStart()
        // A sheet that is not expanded has its peek height raised from 40 to 300; post defers this
        // to a later pass of the UI thread's message queue.
        if (bottomSheetDialog?.isExpanded() == false) {
            bottomSheetDialog?.post { bottomSheetDialog?.setPeekHeight(300) }
        }
    }
}
