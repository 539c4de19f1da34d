package app.ui.listeners

import android.view.View
import app.dialog2.BindCardPresenter
import app.wallet.ui.finishWithResult
import com.torlanix.main.WelcomeOfflineView
import com.garravio.sdk.wallet.SmsVerifyDialogFragment

/**
 * Same type-keyed dispatch as ActionClickListener; any type other than 0 or 1 expects an
 * SmsVerifyDialogFragment.
 */
class DialogClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (target as WelcomeOfflineView).onReconnectClick?.invoke()

            1 -> (target as BindCardPresenter).let { presenter ->
                    presenter.presenter.let({ cellPhoneInfo ->

                    val haveProfile = !cellPhoneInfo.getCountryList().isNullOrEmpty()
                    // The country picker opens only with a loaded country list and a chosen country.
                    val haveCountry = cellPhoneInfo.selectedCountry != null

                    if (haveProfile && haveCountry) {
                        presenter.showCountryDialog()
                    } else {
                        // Otherwise the country code stops taking taps while the list loads again;
                        // the picker opens when it arrives.
                        presenter.countryCodeView.setClickable(false)
                        cellPhoneInfo.loadCountryProfiles()
                    }
                })
            }

            else -> {
                (target as SmsVerifyDialogFragment).let { dialogFragment ->
                dialogFragment.dismiss()
                // Taken after dismiss so the back-stack count is checked once the dialog has been
                // dismissed.
                val activity = dialogFragment.requireActivity()
                // Close the hosting activity when nothing is left on its back stack
                if (activity.supportFragmentManager.backStackEntryCount <= 0) {
                    finishWithResult(activity)
                }
            }}
        }
    }
}
