package com.torlanix.data.model.customui.screen.page.section

/**
 * A top-bar image section.
 */
class CustomUITopBarImageData(
    baseInfo: CustomUISectionBaseInfo,
    val imageUrl: String? = null,
) : CustomUISectionWrapper(baseInfo)
