package com.torlanix.settings.listener

/**
 * What a tap on a settings row asks for; the row holders (app.settings.viewholder) call one method
 * by the row's type.
 */
interface SettingClickListener {
    fun onPvLogClick()
    fun onPreorderClick()
    fun onWishlistClick()
    fun onEzPackClick()
    fun onVoucherClick()
    fun onImageSquareClick()
    fun onMemberCardCarouselClick()
    fun onSalePageCollageCouponClick()
    fun onSalePageCollageLinkClick()
    fun onQrCodeClick()
    fun onWebPageDescriptionClick()
    fun onSalePageClick()
    fun onUnionInfoClick()
    fun onOrderListClick()
    fun onCustomerProfileClick()
    fun onAddressBookClick()
    fun onContactOptionClick()
}
