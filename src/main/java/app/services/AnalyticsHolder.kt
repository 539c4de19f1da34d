package app.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.os.bundleOf
import app.api.continuation.LoginApiHolder
import app.errorhandling.ErrorHandler
import app.login.api.MemberBindingService
import app.navigation.ToastUtils
import app.settings.AppConfig
import com.torlanix.web.WebViewContentActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/** The member module as the member setting page reaches it: [memberBindingService] binds a registered member. */
object AnalyticsHolder {

    /** The registered member module's binding steps (module.AnalyticsHolder's services). */
    val memberBindingService: MemberBinding
        get() = MemberBinding(module.AnalyticsHolder.getServices().filterIsInstance<MemberBindingService>().first())

    /**
     * The member module's binding of a member who filled in the registration's member data: [bindMember] signs the
     * shop's third-party member in with its token (the server binds it to the member), [verifyMember] opens the
     * member module's page (its third-party web page) on a verification link. Each then runs its action.
     */
    class MemberBinding(private val service: MemberBindingService) {

        /** [memberId]: the member kind the binding names; the third-party sign-in takes the token alone. */
        fun bindMember(context: Context, token: String, memberId: String, action: () -> Unit) {
            val contextRef = WeakReference(context)
            MainScope().launch {
                try {
                    val result = LoginApiHolder.loginApiService.loginThirdpartyMember(
                        token, AppConfig.getShopId(), "AndroidApp", Build.MODEL, ToastUtils.getAppVersionName(),
                        null, null, null, null,
                    ).body()
                    // The member module tells the outcome; its confirm runs the action.
                    val page = contextRef.get() ?: return@launch
                    if (page is Activity && (page.isFinishing || page.isDestroyed)) return@launch
                    service.showConfirmDialog(page, result?.Message, action)
                } catch (e: Exception) {
                    ErrorHandler.handleError(e)
                }
            }
        }

        fun verifyMember(context: Context, url: String, action: () -> Unit) {
            context.startActivity(
                Intent(context, WebViewContentActivity::class.java)
                    .putExtra("targetName", service.getFragmentClassName())
                    .putExtra("targetArguments", bundleOf("url" to url))
            )
            action()
        }
    }
}
