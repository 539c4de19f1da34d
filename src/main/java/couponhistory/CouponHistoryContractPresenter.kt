package couponhistory

/** The coupon history list's presenter as its view holds it: (re)loads the member's history. */
interface CouponHistoryContractPresenter {
    fun loadHistory()
}
