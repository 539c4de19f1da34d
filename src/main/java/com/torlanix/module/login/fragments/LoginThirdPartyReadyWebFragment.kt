/*
 * Shows a page from the navigation args URL in a controlled web view and watches its navigation
 * for the third-party OAuth success redirect. When that redirect carries a non-empty access_token,
 * the custom client stores the token in SettingsHolder, finishes the host activity and posts a
 * ThirdPartyLoginEvent on the default AppEventLogger. Back presses are consumed while the success
 * page is loaded.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import args.ArgsLazy
import app.ui.click.ActionClickListener
import com.torlanix.module.login.models.ThirdPartyLoginEvent
import com.torlanix.nineyirouter.routeargs.argsgen.LoginThirdPartyReadyWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import eventbus.AppEventLogger
import app.resource.BottomNavigationHelper
import app.session.SettingsHolder

class LoginThirdPartyReadyWebFragment : WebViewWithControlsFragment() {

    private val navArgs by ArgsLazy(LoginThirdPartyReadyWebFragmentArgs::class) { arguments }

    inner class OAuthSuccessWebViewClient : ControlledWebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Only a success-callback URL that also mentions access_token is parsed; every other
            // URL goes straight to the base client.
            if (!(url.contains("/v2/Login/ThirdpartyOAuthSuccess")
                        && url.contains("access_token"))
            ) {
                return super.shouldOverrideUrlLoading(view, url)
            }

            val strArray = url.split("&")
            // The token is the text after '=' in the first '&'-separated piece that mentions
            // access_token. For example, ...ThirdpartyOAuthSuccess?access_token=xyz yields xyz. A
            // piece that does not split into exactly two parts yields an empty token.
            var accessToken = strArray.firstOrNull {
                it.contains("access_token")
            }?.split("=")?.let {
                if (it.size == 2) {
                    it[1]
                } else {
                    ""
                }
            } ?: ""

            // With an empty token the session is left unchanged and loading continues through the
            // base client.
            if (accessToken.isNotEmpty()) {
                SettingsHolder.getInstance().token = accessToken
                activity!!.finish()
                AppEventLogger.getDefault().post(ThirdPartyLoginEvent())
            }

            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun createWebViewClient(): WebViewClient {
        return OAuthSuccessWebViewClient()
    }

    override fun handleBackPressed(): Boolean {
        // Returning true consumes back while the success page is loaded; on any other page the
        // base fragment decides.
        if (getWebView()?.url?.contains("/v2/Login/ThirdpartyOAuthSuccess") == true) {
            return true
        }
        return super.handleBackPressed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BottomNavigationHelper.updateBottomNavVisibility(activity, false)
        // Any host other than WebViewContentActivity keeps its default back navigation.
        val webViewContentActivity = activity as? WebViewContentActivity ?: return
        webViewContentActivity.setBackNavigation(ActionClickListener(webViewContentActivity, 4))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url: String? = navArgs.url
        this.url = url
        // A null or blank URL marks the fragment as having no valid URL.
        this.hasValidUrl = url != null && !url.isBlank()
        this.ready = SettingsHolder.getInstance().ready
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before finishing, so it takes effect on a single resume.
        if (finishOnResume) {
            finishOnResume = false
            activity?.finish()
        }
    }
}
