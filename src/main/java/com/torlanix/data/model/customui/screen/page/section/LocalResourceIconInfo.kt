package com.torlanix.data.model.customui.screen.page.section

/**
 * A built-in icon (a NavIconType value) for the normal and the active state.
 */
class LocalResourceIconInfo(
    val normalIconType: String?,
    val activeIconType: String?,
) {
    fun getNormal(): String? = normalIconType

    fun getActive(): String? = activeIconType
}
