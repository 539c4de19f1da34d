package com.torlanix.data.model.customui.screen.page.section

/**
 * The shop logo section; an empty logoUrl shows the app's own logo.
 */
class CustomUIShopLogoData(
    baseInfo: CustomUISectionBaseInfo,
    val logoUrl: String? = null,
) : CustomUISectionWrapper(baseInfo)
