/*
 * Process-wide mutable slot for the registration setting, null until assigned.
 */
package app.login.afterlogin

import com.torlanix.data.model.brivanor.RegistrationSettingMember

object RegistrationSettingHolder {
    @JvmStatic
    var registrationSetting: RegistrationSettingMember? = null
}
