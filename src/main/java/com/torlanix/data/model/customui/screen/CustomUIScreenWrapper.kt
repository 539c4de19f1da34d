package com.torlanix.data.model.customui.screen

import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIScreenType

/**
 * The custom UI config of one screen: its pages, as fetched for a config API version.
 */
data class CustomUIScreenWrapper(
    val screenType: CustomUIScreenType,
    val apiVersion: String?,
    val pages: List<CustomUIPageWrapper>,
)
