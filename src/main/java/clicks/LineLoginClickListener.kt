/*
 * Chains two click listeners: the button's own clickListener always runs first, then the optional
 * delegate, with the same view.
 */
package clicks

import android.view.View
import com.torlanix.base.ui.component.LineLoginButton

internal class LineLoginClickListener(val button: LineLoginButton, val delegate: View.OnClickListener?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val clickListener: View.OnClickListener = this.button.clickListener
        clickListener.onClick(view)
        if (delegate != null) {
            delegate.onClick(view)
        }
    }
}
