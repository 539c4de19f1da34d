/*
 * Maps the server's action names to enum constants. Each constant's value equals its name, and
 * lookup ignores case.
 */
package com.torlanix.data.model.customui

/**
 * Where a custom UI icon leads; value is the server's name, stored as the selected bottom-bar icon.
 */
enum class NavigationAction(val value: String) {
    NavToHome("NavToHome"),
    NavToNavigationPage("NavToNavigationPage"),
    NavToSearchPage("NavToSearchPage"),
    NavToShoppingCart("NavToShoppingCart"),
    NavToMember("NavToMember"),
    NavToFavorite("NavToFavorite"),
    NavToAnnounce("NavToAnnounce"),
    NavToBoardList("NavToBoardList"),
    NavToCoupon("NavToCoupon"),
    NavToHistory("NavToHistory"),
    NavToDiscount("NavToDiscount"),
    ShowMemberBarcode("ShowMemberBarcode"),
    ShowCarrierBarcode("ShowCarrierBarcode"),
    NavToCustomUrl("NavToCustomUrl"),
    NavToBarcodeScanner("NavToBarcodeScanner"),
    NavTo91APPWalletPayOffline("NavTo91APPWalletPayOffline"),
    NavTo91APPWalletManage("NavTo91APPWalletManage"),
    NavTo91APPWalletStoredValue("NavTo91APPWalletStoredValue");

    companion object {
        /**
         * "navtohome" gives NavToHome. A null or unknown name matches no constant and gives null,
         * not a default.
         */
        @JvmStatic
        fun from(value: String?): NavigationAction? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
