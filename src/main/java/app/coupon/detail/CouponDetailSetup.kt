/*
 * Builds a coupon's detail page by adding sections to the CouponDetailView2 in a fixed order, then
 * shows the given root as the only visible child. The store pick-up flag decides two things:
 * whether an exchange code block goes in right after the store info, and which button set is
 * applied at the end.
 */
package app.coupon.detail

import android.view.View
import android.widget.LinearLayout
import app.coupon.exchange.ExchangeCodeView

class CouponDetailSetup(
    private val mView: CouponDetailView2,
    private val isStorePickUp: Boolean
) : CouponStateRenderer {
    override fun render(root: View) {
        val mainView = mView.getCouponTicketView()
        mView.addMarginView(mainView)
        mView.addStoreInfo(isStorePickUp)

        if (isStorePickUp) {
            // Store pick-up needs the view's coupon to be set already, because the !! throws if it
            // is null.
            val coupon = mView.coupon!!
            val code = coupon.exchangeCode
            if (coupon.hasExchangeCode() && null != code) {
                val exchangeCodeView = ExchangeCodeView(mView.context)
                val exchangeCodeParam =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                exchangeCodeView.setCode(code)
                mView.contentInner.addView(exchangeCodeView, exchangeCodeParam)
            }
        }

        mView.useTakePeriod = false
        mView.updateActionButtons()
        mView.addUsePeriod()
        mView.addUseRules()
        mView.addUsablePlace(isStorePickUp)
        mView.addBranchStore()
        mView.addItemName()
        mView.addDescription()
        mView.addUsageTime()

        if (isStorePickUp) {
            mView.updateStorePickUpButtons()
        } else {
            mView.updateGiftButtons()
        }

        mView.showOnlyChild(root)
    }
}
