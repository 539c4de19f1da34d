/*
 * Queries the login service's password regex setting and fails if LoginApiHolder.loginApiService
 * was never assigned.
 */
package app.api.continuation

suspend fun passwordRegexSettingCoroutine(settingType: Int) =
    LoginApiHolder.loginApiService.getPasswordRegexSetting(settingType)
