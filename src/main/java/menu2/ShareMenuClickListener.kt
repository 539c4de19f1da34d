package menu2

/** The product/coupon page's share item was tapped (ProductShareMenuItem2's listener). */
interface ShareMenuClickListener {
    fun onShareClick()
}
