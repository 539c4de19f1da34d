/*
 * Returns a product list response's data only when the response is non-null, its code is API0001
 * and its product list exists; otherwise it returns a new ECouponProductList built from an empty
 * list and 0.
 */
package app.coupon.repo

import apiresponse.ApiReturnCode
import com.torlanix.data.model.ecoupon.ECouponProductList
import com.torlanix.data.model.ecoupon.ECouponProductListReturnCode

class ProductListExtractor : Function1<Any?, Any?> {
	override fun invoke(result: Any?): Any? {
		val r = result as ECouponProductListReturnCode?
		return if (r != null && ApiReturnCode.API0001.toString() == r.getReturnCode() && r.data?.productList != null) {
			r.data
		} else {
			ECouponProductList(emptyList<Any>(), 0)
		}
	}

	companion object {
		val INSTANCE = ProductListExtractor()
	}
}
