/*
 * Routes a dialog button press by type: type 0 closes the dialog and reports the login view's
 * phone input values, and any other type finishes the promotion page's activity.
 */
package login

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/**
 * Click listener shared by the login view (type 0) and the promotion detail page (any other type).
 */
class DialogButtonListener(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            // A target of the wrong class for its type makes this cast throw ClassCastException.
            0 -> (target as LoginMainViewImpl).run {
                dialog.dismiss()
                val appName = presenter.phoneNumberInputPresenter.phoneNumber
                val versionCode = presenter.phoneNumberInputPresenter.selectedCountryId
                val versionName = presenter.phoneNumberInputPresenter.countryCode
                presenter.view.onVersionChecked(versionCode, versionName, appName)
            }
            else -> (target as PromoteDetailFragment).run { activity?.finish() }
        }
    }
}
