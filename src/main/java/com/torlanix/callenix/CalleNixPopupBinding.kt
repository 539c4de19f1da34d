/*
 * Looks up the popup layout's views once, when the binding is built, so later calls reach them as
 * fields without searching the tree again; inflate is the only way to build one.
 */
package com.torlanix.callenix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resources.R

/** The views of the popup ad's layout (callenix_popup) that CalleNix and its handlers bind. */
class CalleNixPopupBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup is typed non-null, so a layout missing one of these ids fails when the binding
     * is built.
     */
    val popupRoot: View = rootView.findViewById(R.id.callenix_popup_root)
    val popupContainer: View = rootView.findViewById(R.id.callenix_popup_container)
    val popupImage: ImageView = rootView.findViewById(R.id.callenix_popup_image)
    val closeLayout: View = rootView.findViewById(R.id.callenix_close_layout)
    val countDownLayout: View = rootView.findViewById(R.id.callenix_count_down_layout)
    val timerText: TextView = rootView.findViewById(R.id.callenix_timer_text)
    val secondsText: TextView = rootView.findViewById(R.id.callenix_seconds_text)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The parent only lends layout params; the root is not attached, since CalleNix returns it
         * from onCreateView.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CalleNixPopupBinding =
            CalleNixPopupBinding(inflater.inflate(R.layout.callenix_popup, parent, false))
    }
}
