package com.torlanix.callenix

/**
 * The home page's popup ad: the first material of the CMS header's popup-ads module
 * (CmsHeaderToCalleNixMapper). An ad without a picture has nothing to show.
 */
data class CalleNixWrapper(
    val itemKey: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val linkUrl: String = "",
    val adsCloseType: String = "",
    val countdownSeconds: Int = 0,
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
    val updateTimestamp: String = "",
    val displayFrequencyPerDay: Int = 1,
) {
    /** The ad's link (ActionClickListener kind 1 opens it). */
    val url: String get() = linkUrl

    /** The picture the popup shows; empty when the ad has none. */
    val content: String get() = imageUrl

    /** How many times a day the ad may be shown. */
    val timesPerDay: Int get() = displayFrequencyPerDay

    /** How the popup closes (CalleNixMode: "Manual" or "CountDown"). */
    val type: String get() = adsCloseType
}
