/*
 * Inflates the not-installed layout into itself and attaches click listeners to its download,
 * next-time and close views. All three listeners get the same handler.
 */
package com.torlanix.px

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.jalbevik.listeners.ActionClickListener
import app.telmetix.PxInstallClickListener
import app.telmetix.PxInstallNextTimeClickListener
import app.resource.LayoutIds
import app.resource.ViewIds

class PXPayNotInstallView(context: Context, listener: NotInstallActionHandler) : ConstraintLayout(context, null, 0) {

    val goDownload: View
    val nextTime: View
    val close: View

    init {
        // Passing true for attachToRoot makes the inflated children children of this layout, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutIds.custom_view_pxpay_not_install, this, true)
        goDownload = findViewById<View>(ViewIds.custom_view_pxpay_not_install_go_download).apply {
            // The listener receives the context as well as the handler.
            setOnClickListener(PxInstallClickListener(0, context, listener))
        }
        nextTime = findViewById<View>(ViewIds.custom_view_pxpay_not_install_next_time).apply {
            setOnClickListener(PxInstallNextTimeClickListener(0, context, listener))
        }
        close = findViewById<View>(ViewIds.custom_view_pxpay_not_install_close).apply {
            // Unlike the other two buttons, close uses a generic ActionClickListener rather than a
            // Px-specific one.
            setOnClickListener(ActionClickListener(listener, 2))
        }
    }

    /**
     * Implemented by NotInstallActionHandler.
     */
    interface Listener {
        fun onGoDownload()
        fun onNextTime()
    }
}
