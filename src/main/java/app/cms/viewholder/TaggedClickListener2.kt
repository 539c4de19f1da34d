/*
 * A click listener that acts according to an integer tag. Tag 0 sends the blog item to the blog
 * click listener of a CmsBlogViewHolder. Any other tag hands a PaymentTypeItem to a
 * FeatureToggle's callback. The casts run on each click, so a target or payload of the wrong type
 * throws ClassCastException then.
 */
package app.cms.viewholder

import android.view.View
import app.cms.view.CmsAdapter
import cms.item.CmsBlogItemWrapper
import checkout.payment.PaymentTypeItem
import shoppingcart.checkout.FeatureToggle

class TaggedClickListener2(
    private val type: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> run {
                // The holder's onBlogClickListener must also be a CmsAdapter.OnBlogClickListener,
                // or the cast below throws.
                val vm = target as CmsBlogViewHolder
                val item = payload as CmsBlogItemWrapper
                (vm.onBlogClickListener as CmsAdapter.OnBlogClickListener).onBlogClick(item)
            }

            else -> run {
                val vm = target as FeatureToggle
                val item = payload as PaymentTypeItem
                // Does nothing when callback is null.
                vm.callback?.updateWrapper(item)
            }
        }
    }
}
