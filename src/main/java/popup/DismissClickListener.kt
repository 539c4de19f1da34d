/*
 * Click handler that runs an AnchorPopup's dismiss callback and then closes its window.
 */
package popup

import android.view.View

class DismissClickListener(
    private val owner: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        (owner as AnchorPopup).apply {
            onDismissListener?.invoke()
            popupWindow.dismiss()
        }
    }
}
