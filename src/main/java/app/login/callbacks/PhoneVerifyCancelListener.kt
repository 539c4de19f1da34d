/*
 * Cancel button handler for the phone verify confirm dialog: it hides the shared login progress
 * view and dismisses the dialog without sending any request.
 */
package app.login.callbacks

import android.content.DialogInterface
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment

class PhoneVerifyCancelListener(private val fragment: LoginThirdPartyPhoneVerifyFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AbstractLoginFragment.progressView.hideProgress()
        dialog.dismiss()
    }
}
