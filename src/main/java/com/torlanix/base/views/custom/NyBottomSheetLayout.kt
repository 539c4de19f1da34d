package com.torlanix.base.views.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The sheet of a [NyBottomSheetDialogFragment]: a full-size layout whose [container] slides up
 * from the bottom under a [BottomSheetBehavior]. [onShowListener] runs when the sheet is shown;
 * [onHidden] when the shopper swipes it away.
 */
class NyBottomSheetLayout(context: Context) : CoordinatorLayout(context) {

    val container: FrameLayout = FrameLayout(context)

    val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior<FrameLayout>().apply {
        isHideable = true
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_HIDDEN
    }

    var onShowListener: (() -> Unit)? = null

    var onHidden: (() -> Unit)? = null

    init {
        addView(container, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            behavior = bottomSheetBehavior
        })
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) onHidden?.invoke()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /** The sheet's background (a drawable resource). */
    fun setContainerBackground(resId: Int) {
        container.setBackgroundResource(resId)
    }
}
