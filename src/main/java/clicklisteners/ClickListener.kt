/*
 * Six click actions share one listener class: the constructor's type code picks the branch and the
 * class target must be. The last branch steps through the list fragment's header, menu and options
 * panels.
 */
package clicklisteners

import android.view.View

import androidx.camera.core.SortPanelHiddenCallback

import com.google.android.exoplayer2.video.FilterPanelHiddenCallback
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.cms.CustomPageFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.product.productplus.ProductSpecChartWebActivity
import com.torlanix.ixrorix.IxroRixListFragment

import app.loyaltypoint2.LoyaltyPointDialog

// Runs the click action selected by [type] on [target].
internal class ClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Unchecked casts throw ClassCastException on a mismatched target; codes above 4 and
        // negative codes all reach the fragment branch.
        when (type) {
            0 -> LoginButton.a(target as LoginButton, view)
            1 -> (target as CustomPageFragment).mCmsView.handleClick()
            // A null cancelAction makes the click a no-op rather than an error.
            2 -> (target as BindForgottenMemberCardSuccessPopup).cancelAction?.invoke()
            3 -> (target as LoyaltyPointDialog).toggleDetail()
            4 -> (target as ProductSpecChartWebActivity).finish()
            else -> {
                val fragment = target as IxroRixListFragment
                // Close an open panel first; only when none is open is the options panel shown.
                if (fragment.headerPanel().isShowing) {
                    // Each dismiss is handed a callback built on the fragment, and the options
                    // panel stays hidden on this click.
                    fragment.headerPanel().dismiss(FilterPanelHiddenCallback(fragment))
                } else if (fragment.menuPanel().isShowing) {
                    fragment.menuPanel().dismiss(SortPanelHiddenCallback(fragment))
                } else {
                    fragment.optionsPanel().show(null)
                }
            }
        }
    }
}
