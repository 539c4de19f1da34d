package app.text.span

import android.widget.FrameLayout

/**
 * Supplies the layout params for a view.
 */
interface LayoutParamsProvider {
    /**
     * The layout params that should be applied to the view
     */
    val layoutParams: FrameLayout.LayoutParams
}
