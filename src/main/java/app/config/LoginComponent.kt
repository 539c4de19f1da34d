package app.config

import android.app.Application
import app.facebook.FacebookManager
import app.member.MemberStore
import app.resource.UserPreferences
import app.session.LoginSessionApi
import navigation.ActivityNavigator
import navigation.FragmentChecker

/**
 * What the member module hands its screens (through [AppConfigProvider.component]): the app's
 * version name and shop id, the member and user stores, how the login page opens its targets,
 * the toolbar logo, Facebook, and the login session ([loginManager]).
 */
class LoginComponent(
    val configSource: ConfigSource,
    val versionName: String,
    val idManager: MemberStore,
    val prefs: UserPreferences,
    val navigator: ActivityNavigator,
    /** The toolbar logo (a drawable id). */
    val logo: Int,
    /** A switch the module passes as false; nothing reads it yet. */
    val flag: Boolean,
    val fragmentChecker: FragmentChecker,
    val shopId: Int,
    val context: Application,
    val fbComponent: FacebookManager,
    val loginManager: LoginSessionApi,
)
