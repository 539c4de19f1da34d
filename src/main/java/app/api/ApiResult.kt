package app.api

/**
 * The app's store entry as the update dialog reads it (AppInfoMapper builds it from
 * Android_getAppInfoQuery): [message] is the package name the update opens, [flag] whether the app
 * is installed outside Google Play (the APK download instead of the store page).
 */
class ApiResult(
    @JvmField val message: String,
    @JvmField val flag: Boolean,
)
