/*
 * Handles a click either by forwarding a toolbox click to the JalbeVik presenter or by submitting
 * the checksum code typed into a LoginChecksumFragment. A submission hides the keyboard and
 * collects the code, session token, login config, new-member flag and consent options. It then
 * shows loading and launches VerifyChecksumCodeCoroutine on the presenter's scope.
 */
package app.jalbevik.listeners

import android.view.View
import app.login.afterlogin.RegistrationSettingHolder
import app.login.checksum.VerifyChecksumCodeCoroutine
import app.zenmetix.RegistrationSettingHelper
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.module.login.checksum.LoginChecksumFragment
import kotlinx.coroutines.launch
import member.dialog.ViewUtils

/**
 * actionId 0 expects a JalbeVik; any other value expects a LoginChecksumFragment.
 */
class ChecksumClickListener(
    private val target: Any,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val toolbox = target as JalbeVik
                toolbox.presenter.onToolboxClick()
            }
            else -> {
                val fragment = target as LoginChecksumFragment
                val activity = fragment.getHostActivity()
                ViewUtils.hideKeyboard(activity, fragment.mEtChecksum)
                val text = fragment.mEtChecksum.getText()
                // Null text becomes an empty string, so verification is still launched rather than
                // skipped.
                val checksumCode = text ?: ""
                // The registration default is read on every click, even when an options group
                // exists and the default goes unused.
                val defaultChecked = RegistrationSettingHelper.isOptionChecked(RegistrationSettingHolder.current)
                val optionsStatus = fragment.optionsCheckGroup?.getOptionsStatus()
                val presenter = fragment.presenter
                val isNewMember = fragment.getLoginArguments().isNewMember
                val loginConfig = fragment.loginConfig
                val token = fragment.getLoginSession().getToken()
                // Without an options group every option falls back to the registration default
                val checked = if (optionsStatus != null) optionsStatus.isChecked else defaultChecked
                // The same subscription value fills two separate argument slots of the coroutine.
                val subscribed: Boolean? = if (optionsStatus != null) optionsStatus.isSubscribed else defaultChecked
                val subscribedCopy: Boolean? = if (optionsStatus != null) optionsStatus.isSubscribed else defaultChecked
                val notificationEnabled: Boolean? = if (optionsStatus != null) optionsStatus.isNotificationEnabled else defaultChecked
                // Loading is shown before the launch, so it is already visible while verification
                // runs.
                presenter.view.showLoading()
                // The coroutine arguments are positional, so their order must match
                // VerifyChecksumCodeCoroutine's constructor exactly.
                presenter.scope.launch(
                    block = VerifyChecksumCodeCoroutine(
                        true,
                        null,
                        presenter,
                        checksumCode,
                        token,
                        loginConfig,
                        checked,
                        subscribed,
                        subscribedCopy,
                        notificationEnabled,
                        isNewMember
                    )
                )
            }
        }
    }
}
