package app.util

/** Whether this link is one of the shop's own /apps links (UrlChecker.isAppsPath). */
fun String?.isAppsPath(): Boolean = UrlChecker.isAppsPath(this)
