/*
 * Sends allowed URLs whose path contains /myaccount/invitingfriends to the invite code
 * content-redirect fragment, passing no URL data.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import route.contentRedirectRoute
import app.util.UrlChecker

object InviteCodeUrlDeterminer : UrlDeterminer() {

    /**
     * The trailing (.*) accepts any suffix, including text joined straight onto invitingfriends,
     * not only subpaths.
     */
    private val urlPattern = Regex(
        pattern = ".*/myaccount/invitingfriends(.*)",
        option = RegexOption.IGNORE_CASE,
    )

    override fun accepts(target: String): Boolean {
        return UrlChecker.isAllowedUrl(target) && matchesUrlPath(target, urlPattern)
    }

    override fun createRoute(context: Context, target: String): RouteMeta {
        return contentRedirectRoute(
            "com.torlanix.base.router.args.InviteCodeFragment"
        )
    }
}
