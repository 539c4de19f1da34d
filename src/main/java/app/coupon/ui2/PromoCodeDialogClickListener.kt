package app.coupon.ui2

/** The cart's promo-code dialogs' OK button: the merged dialog listener (kind 2: the cart presenter's branch). */
internal typealias PromoCodeDialogClickListener = DialogClickListener
