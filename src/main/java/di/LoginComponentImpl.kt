package di

import android.content.Context
import account.AccountInfo
import app.api.continuation.LoginApiHolder
import app.config.AppConfigProvider
import app.config.LoginComponent
import app.login2.LoginPreferences
import com.torlanix.retrofit.apiservice.LoginApiService
import settings.LoginSettings

/**
 * What the login screen is built from: the application context, the login API (the client
 * ApiServiceInitializer built), the stored login account, and the screen's page type, auth token
 * and toolbar logo ([loginType], a drawable id: the member module's logo; 0 for none), which the login
 * set-up may change.
 */
class LoginComponentImpl(appContext: Context) {
    val context: Context? = appContext.applicationContext
    val loginApi: LoginApiService get() = LoginApiHolder.loginApiService
    val accountDataSource: LoginPreferences by lazy { LoginPreferences(appContext.applicationContext) }
    val accountStorage get() = accountDataSource.preferences
    var accountInfo: AccountInfo = AccountInfo()
    var pageType: Int = 0
    var authToken: String? = null
    var loginType: Int = (AppConfigProvider.component as? LoginComponent)?.logo ?: 0
    var loginSettings: LoginSettings = LoginSettings()
}
