package couponhistory

/** What the coupon history list (CouponHistoryView) does for its presenter: loading, the rows, the empty state and a failure's message. */
interface CouponHistoryContractView {
    fun showLoading()
    fun showEmpty()
    fun showCouponHistory(couponHistory: ArrayList<*>)
    fun showError(message: String?)
    fun setPresenter(presenter: CouponHistoryContractPresenter)
}
