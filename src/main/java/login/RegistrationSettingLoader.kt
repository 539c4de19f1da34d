/*
 * Copies the member registration setting into the shared RegistrationSettingHolder when the
 * response has data. Null data leaves the held value unchanged.
 */
package login

import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting
import app.login.afterlogin.RegistrationSettingHolder

internal object RegistrationSettingLoader : (VIPMemberRegistrationSetting) -> Unit {
    override fun invoke(setting: VIPMemberRegistrationSetting) {
        setting.data?.let { data -> RegistrationSettingHolder.registrationSetting = data.registrationSettingMember }
    }
}
