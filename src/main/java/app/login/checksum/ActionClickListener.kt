/*
 * Routes clicks from three unrelated screens through one View.OnClickListener, picking the branch
 * by the type integer fixed at construction. Branch 0 builds and shows the overseas-dial
 * confirmation dialog on the login checksum screen. Branch 1 follows a CalleNix popup's ad link
 * and then closes the popup. Any other value opens the system notification settings for this app.
 * Nothing is kept between clicks: every value is read from the target when the click happens.
 */
package app.login.checksum

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.login3.StringResourceIds
import app.navigation.AppNavigator
import web.callbacks.UrlUtils
import app.resources.StringIds
import app.ui.listener.DialogClickListener
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.callenix.CalleNix
import notification.NotificationSettingsInfo
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import member.dialog.DialogUtils
import app.applink.NavigatorHolder
import app.launcher.ActivityLauncher

class ActionClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    /**
     * type decides the target's class: 0 expects LoginChecksumFragment, 1 CalleNix, anything else
     * NotificationSettingsInfo; a mismatch throws ClassCastException.
     */
    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                (target as LoginChecksumFragment).apply {
                    val oversea_dial_dialog_title = getString(StringResourceIds.login_checksum_oversea_dial_dialog_title)
                    val login_phone_number_with_country_code_format = getString(
                        StringResourceIds.login_phone_number_with_country_code_format,
                    )
                    // The format string gets the presenter's country code as its first argument
                    // and its phone number as its second, whatever the local names say.
                    val phoneNumber = presenter.countryCode
                    val settingPrefixCode = presenter.phoneNumber
                    val phoneNumberWithCountryCode = String.format(login_phone_number_with_country_code_format, phoneNumber, settingPrefixCode)
                    DialogUtils.showLoginConfirmDialog(
                        getHostActivity(),
                        String.format(oversea_dial_dialog_title, phoneNumberWithCountryCode),
                        getString(StringResourceIds.login_checksum_oversea_dial_dialog_subtitle),
                        DialogClickListener(this, 2),
                        OverseaDialNegativeListener(),
                    )
                }
            }
            1 -> {
                (target as CalleNix).apply {
                    var url = getAdHolder().calleNixWrapper.url
                    val utf8 = "UTF-8"
                    // If decoding throws, the exception is swallowed and url keeps the value read
                    // from the wrapper.
                    try {
                        url = URLDecoder.decode(url, utf8)
                    } catch (ex: UnsupportedEncodingException) {
                    }
                    // A null or empty url skips the click event and the navigation, but the popup
                    // is still dismissed below.
                    if (!url.isNullOrEmpty()) {
                        sendClickEvent(context?.getString(StringIds.fa_popup_ad_open_link, getAdHolder().calleNixWrapper.title))
                        // found is true only when an app-link handler is set, classifyUrl returns
                        // non-null and execute returns non-null. A null anywhere in that chain
                        // falls through to the web-url checks.
                        val found =
                            NavigatorHolder.appLinkHandler?.classifyUrl(
                                url = url,
                            )
                                ?.execute(
                                    context = context,
                                ) != null
                        if (!found) {
                            // Web urls go to ActivityLauncher; anything else goes to
                            // AppNavigator.openWebPage with false.
                            if (UrlUtils.isWebUrl(url)) {
                                ActivityLauncher.launch(activity, url)
                            } else {
                                AppNavigator.openWebPage(context, url, false)
                            }
                        }
                    }
                    dismiss()
                }
            }
            else -> {
                (target as NotificationSettingsInfo).apply {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        // The channel extra is added only when channelId is non-null; without it
                        // the settings page opens at app level.
                        channelId?.let {
                            putExtra(Settings.EXTRA_CHANNEL_ID, it)
                        }
                        // NEW_TASK lets startActivity work from a context that is not an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }
}
