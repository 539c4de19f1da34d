/*
 * A single click listener that acts according to an integer tag. Tag 0 sends a blog click through
 * a CmsBlogViewHolder. Tag 1 runs a Context action using the context of an IconTextView. Tag 2
 * passes a PaymentTypeItem to a FeatureToggle callback. Any other tag sends an OptionItem to an
 * OptionSelector. target and payload must have the types that the tag expects; if they do not, the
 * casts throw at click time and not at construction.
 */
package app.cms.viewholder

import android.content.Context
import android.view.View
import app.cms.view.CmsAdapter
import checkout.payment.PaymentTypeItem
import cms.item.CmsBlogItemWrapper
import com.torlanix.base.views.custom.IconTextView
import app.option.OptionItem
import option.OptionSelector
import shoppingcart.checkout.FeatureToggle

class TaggedActionClickListener(
    private val type: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> run {
                val vm = target as CmsBlogViewHolder
                val item = payload as CmsBlogItemWrapper
                (vm.onBlogClickListener as CmsAdapter.OnBlogClickListener).onBlogClick(item)
            }
            1 -> run {
                // At runtime this cast can only check that target is a one-argument function; a
                // wrong parameter type shows up only when action is called.
                val action = target as (Context) -> Unit
                val view = payload as IconTextView
                action(view.context)
            }
            2 -> run {
                val vm = target as FeatureToggle
                val item = payload as PaymentTypeItem
                // If the FeatureToggle has no callback, the click does nothing.
                vm.callback?.updateWrapper(item)
            }
            else -> run {
                val model = target as OptionSelector
                val item = payload as OptionItem
                // If onOptionSelected is null, the click does nothing.
                model.onOptionSelected?.invoke(item)
            }
        }
    }
}
