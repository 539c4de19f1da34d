/*
 * Handles allowed URLs with a /page/<code> path. accepts parses the target with java.net.URL and
 * tests only its path. createRoute then chooses a destination. If the referral config flag is on
 * and the URL has a non-empty stampinfo query parameter, it opens a stamp-point web page built
 * from that value. Otherwise it opens a content holder activity that shows the custom page
 * fragment, with the second path segment as the page's hash code.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.cms.CustomPageFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router.ContentRedirectBundleInit
import routing.webViewContentRoute
import app.settings.AppConfig
import app.util.UrlChecker
import util.normalizeUrl
import java.net.URL

object CustomPageUrlDeterminer : UrlDeterminer() {

    override fun accepts(target: String): Boolean {
        if (UrlChecker.isAllowedUrl(target)) {
            // The code group is one or more characters that are neither whitespace nor a slash.
            // For example, /page/abc123/extra matches with abc123 as the code.
            val pattern = Regex(
                ".*/page/([\\d\\S&&[^/]]+)(/.*|)",
                RegexOption.IGNORE_CASE
            )
            // A target that is not a valid URL is not accepted.
            try {
                // Only the URL path is tested, so the query and fragment never affect acceptance,
                // and a malformed URL throws and falls through to false.
                if (pattern.matches(URL(target).path)) {
                    return true
                }
            } catch (e: Exception) {
            }
        }
        return false
    }

    override fun createRoute(context: Context, target: String): RouteMeta {
        // The query is read after normalizeUrl, while the else branch parses the raw target for
        // its path.
        val queryParameter = Uri.parse(target.normalizeUrl()).getQueryParameter("stampinfo")

        val isReferralOpen = AppConfig.referralConfig.value

        // Both conditions must hold, so a stampinfo parameter is ignored while the referral flag
        // is off.
        return if (isReferralOpen && !queryParameter.isNullOrEmpty()) {
            webViewContentRoute(
                WebActivityArgs(
                    "com.torlanix.base.router.args.StampPointPageWebFragment",
                    StampPointPageWebFragmentArg(
                        queryParameter,
                    ).toBundle()
                )
            )
        } else {
            val args = ContentRedirectActivityArgs(
                CustomPageFragment::class.java.name,
                Bundle().apply {
                    putString("CustomPageHashCode", Uri.parse(target).pathSegments[1])
                }
            )
            // The route is built on NyRouter directly. The redirect arguments are added first,
            // then ContentRedirectInfoConfigurer.
            NyRouter.build("com.torlanix.ContentFragmentHolderActivity").apply {
                add(ContentRedirectBundleInit(args))
                add(ContentRedirectInfoConfigurer)
            }
        }
    }
}
