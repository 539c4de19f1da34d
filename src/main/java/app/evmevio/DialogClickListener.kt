/*
 * On any dialog button click, calls onLoginClicked on the EvmeVioLayout only when shouldRefresh is
 * true; the button index p1 is ignored.
 */
package app.evmevio

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout

class DialogClickListener(val layout: EvmeVioLayout, val shouldRefresh: Boolean) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        if (shouldRefresh) {
            return layout.onLoginClicked()
        }
    }
}
