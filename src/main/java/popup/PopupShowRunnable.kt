/*
 * Runnable that shows an AnchorPopup's window as a drop-down below the given anchor, centered
 * horizontally and shifted by the supplied x and y offsets.
 */
package popup

import android.view.Gravity
import android.view.View

class PopupShowRunnable(
    private val owner: AnchorPopup,
    private val anchorView: View,
    private val xOffset: Int,
    private val yOffset: Int
) : Runnable {
    override fun run() {
        owner.popupWindow.showAsDropDown(anchorView, xOffset, yOffset, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }
}
