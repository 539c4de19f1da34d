/*
 * Returns the category list of a category response whose return code is API0001; a null input, a
 * null list or any other code gives an empty list.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponProductCategoryReturnCode
import apiresponse.ApiReturnCode

class CategoryListExtractor : Function1<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val value = input as ECouponProductCategoryReturnCode?
		val isSuccess = ApiReturnCode.API0001.toString() == value?.getReturnCode()
		return value?.getCategoryList()?.takeIf { isSuccess } ?: emptyList<Any>()
	}

	companion object {
		val INSTANCE = CategoryListExtractor()
	}
}
