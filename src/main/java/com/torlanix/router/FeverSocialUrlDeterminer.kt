package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import route.webRoute
import app.util.UrlChecker

object FeverSocialUrlDeterminer : UrlDeterminer() {
    /**
     * The event segment must be all digits. It may end the path, or be followed by a slash and
     * anything, including nothing.
     */
    private val urlPattern = Regex(
        ".*/fsevent/\\d+(/.*)?",
        RegexOption.IGNORE_CASE
    )

    override fun accepts(target: String): Boolean {
        return UrlChecker.isAllowedUrl(target) &&
                matchesUrlPath(target, urlPattern)
    }

    override fun createRoute(context: Context, target: String): RouteMeta {
        // The whole target URL is passed to the fragment.
        return webRoute(
            FeverSocialWebFragmentArgs(target).toBundle(),
            "com.torlanix.base.router.args.FeverSocialWebFragment"
        )
    }
}
