/*
 * Opens the member card manager for allowed membership card URLs, but only while the member
 * privacy flag in AppConfig is set. The route argument records whether the shop is a Taiwan shop.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import routing.memberCardManagerRoute
import app.settings.AppConfig
import app.util.UrlChecker

object MemberCardManagerDeterminer : UrlDeterminer() {

    /**
     * An optional trailing slash is the only suffix allowed, so /v2/MembershipCard/edit does not
     * match.
     */
    private val urlPattern = Regex(
        pattern = ".*/v2/MembershipCard/?",
        option = RegexOption.IGNORE_CASE,
    )

    /**
     * All three checks must hold, and the config flag is read on every call.
     */
    override fun accepts(target: String): Boolean {
        return UrlChecker.isAllowedUrl(target) && matchesUrlPath(target, urlPattern) && AppConfig.isMemberPrivacyFlag()
    }

    override fun createRoute(context: Context, target: String): RouteMeta {
        return memberCardManagerRoute(
            MemberCardManagerActivityArgs(
                AppConfig.isTaiwanShop()
            )
        )
    }
}
