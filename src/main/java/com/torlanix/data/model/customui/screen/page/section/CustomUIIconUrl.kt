package com.torlanix.data.model.customui.screen.page.section

/**
 * Image URLs of a custom icon for the normal and the active state.
 */
class CustomUIIconUrl(
    @get:JvmName("normalUrl") val normalUrl: String?,
    @get:JvmName("activeUrl") val activeUrl: String?,
) {
    fun getNormalUrl(): String? = normalUrl

    fun getActiveUrl(): String? = activeUrl
}
