/*
 * Inflates the offline layout into this frame and adds a hidden spinner centred above it. Tapping
 * reconnect shows the spinner and then runs onReconnectClick, and tapping the barcode button runs
 * onMemberBarCodeClick. Nothing here hides the spinner again, so that is left to whoever holds
 * progressBar.
 */
package com.torlanix.main

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.R

/**
 * The welcome page's offline page (offline_view_v2): an image and two lines of text, a reconnect
 * button and a member barcode shortcut, plus a spinner shown while reconnecting.
 */
class WelcomeOfflineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var onReconnectClick: (() -> Any?)? = null
    var onMemberBarCodeClick: (() -> Any?)? = null

    @JvmField
    val progressBar: ProgressBar = ProgressBar(context)

    init {
        LayoutInflater.from(context).inflate(LayoutIds.offline_view_v2, this, true)
        progressBar.visibility = View.GONE
        // The spinner is added after inflating, and a FrameLayout draws later children on top, so
        // it shows above the inflated page.
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // When the layout has no such button, no listener is attached and no error is raised.
        findViewById<Button>(ViewIds.welcome_reconnect)?.setOnClickListener {
            // The spinner appears even when no reconnect callback is set.
            progressBar.visibility = View.VISIBLE
            onReconnectClick?.invoke()
        }
        findViewById<Button>(ViewIds.welcome_show_membercard)?.apply {
            setText(R.string.sidebar_item_member_barcode)
            setOnClickListener { onMemberBarCodeClick?.invoke() }
        }
    }

    fun setOnClickReconnectListener(listener: () -> Any?) {
        onReconnectClick = listener
    }

    fun setOnClickMemberBarCodeListener(listener: () -> Any?) {
        onMemberBarCodeClick = listener
    }
}
