/*
 * Shows the shop's membership-card privacy policy as HTML text in a padded, scrollable view. The
 * view is returned at once with empty text, and a coroutine tied to the view's lifecycle fetches
 * the policy on the IO dispatcher, then fills in the text back on the main thread.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.continuation.WebApiClient
import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The membership cards' privacy policy page (route MemberCardPrivacyPolicyRoute, behind the login
 * interceptor): the shop's policy text (the web API's getMemberCardPrivacyPolicy), scrollable.
 */
class MemberCardPrivacyPolicyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context)
        // 16 dp in pixels: at density 2.0 this gives 32 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        // The coroutine is cancelled with the view, so a late answer never writes into a destroyed
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val policy = withContext(Dispatchers.IO) {
                    WebApiClient.webApiService.getMemberCardPrivacyPolicy(AppConfig.getMinAppVersion())
                }.data
                // A null policy shows as empty text. Legacy mode separates block elements with
                // blank lines.
                text.text = HtmlCompat.fromHtml(policy.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } catch (throwable: Throwable) {
                // Any failure of the request goes to ErrorHandler, and the text stays empty.
                ErrorHandler.handleError(throwable)
            }
        }
        // A ScrollView takes a single child, so the text view is its only content.
        return ScrollView(inflater.context).apply { addView(text) }
    }
}
