package com.torlanix.data.model.salepagegroup

import com.torlanix.graphql.api.AppSettingsQuery

/**
 * How product cards show sale-page groups (variants of one product): whether they are shown, the
 * icon style and the show type, each kept as the server's value.
 */
data class SalePageGroupSetting(
    val isEnableSalePageGroup: Boolean = false,
    val iconStyle: IconStyle = IconStyle(""),
    val showType: ShowType = ShowType(""),
) {
    data class IconStyle(val value: String)

    data class ShowType(val value: String)

    companion object {
        /** Reads the app settings' group setting; a missing one is the disabled default. */
        @JvmStatic
        fun fromBff(setting: AppSettingsQuery.SalePageGroupSetting?): SalePageGroupSetting = SalePageGroupSetting(
            isEnableSalePageGroup = setting?.isEnableSalePageGroup ?: false,
            iconStyle = IconStyle(setting?.iconStyle.orEmpty()),
            showType = ShowType(setting?.showType.orEmpty()),
        )
    }
}
