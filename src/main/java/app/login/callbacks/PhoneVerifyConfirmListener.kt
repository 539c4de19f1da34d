/*
 * Confirm button handler that dismisses the dialog, shows the shared progress view and sends the
 * third-party member register request with the fragment's checksum and the entered phone number.
 * The result goes to PhoneVerifyResultHandler, which hides the progress view again. The
 * subscription is handed to the fragment through addDisposable.
 */
package app.login.callbacks

import android.content.DialogInterface
import app.errorhandling.createSubscriber
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.retrofit.TorlaNixApiClient

class PhoneVerifyConfirmListener(
    private val fragment: LoginThirdPartyPhoneVerifyFragment,
    private val phoneNumber: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        AbstractLoginFragment.progressView.showProgress()
        val fragmentArgs = fragment.args
        val checksum = fragmentArgs.checksum
        val settings = AbstractLoginFragment.settingsHolder.settings
        // pageCount falls back to -1 when settingsHolder holds no settings.
        val pageCount = if (settings != null) settings.getPageCount() else -1
        val subscriber = TorlaNixApiClient.createThirdpartyMemberRegisterRequest(checksum, "886", 1, phoneNumber, pageCount)
            .subscribeWith(createSubscriber(PhoneVerifyResultHandler(fragment, phoneNumber)))
        fragment.addDisposable(subscriber)
    }
}
