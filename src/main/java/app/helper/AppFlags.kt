package app.helper

import app.settings.AppConfig

/**
 * Content limits while this app version is under the shop's censor (app review) setting. The
 * welcome page's censor task stores the censored version code, its expiry (epoch ms) and whether
 * the user may cancel it; while the running version is the censored one and the time has not
 * passed, images are blurred and YouTube players and web content are hidden.
 */
class AppFlags {

    /** The brand setting NyApp copies from AppConfig when it first creates the flags. */
    var flag: Any? = null

    /** 1 while the shop keeps this app version under its censor (app review) setting; the welcome load then fetches the censor info. */
    var censorStatus: Int = 0

    fun isLimited(): Boolean = isCensored

    fun isBlocked(): Boolean = isCensored

    fun isWebViewHidden(): Boolean = isCensored

    companion object {
        @JvmField
        var instance: AppFlags? = null

        @JvmField
        var censorVersionCode: Int = 0

        @JvmField
        var censorExpireTime: Long = 0L

        @JvmField
        var censorCancelable: Boolean = false

        @JvmStatic
        val isCensored: Boolean
            get() = censorVersionCode != 0 &&
                censorVersionCode == AppConfig.getAppInformation().versionCode &&
                System.currentTimeMillis() < censorExpireTime

        @JvmStatic
        val isBlurryEnabled: Boolean get() = isCensored

        @JvmStatic
        val isHideYoutubePlayer: Boolean get() = isCensored
    }
}
