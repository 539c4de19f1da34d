/*
 * Handles a tap on a category: it notifies the fragment's optional listener, opens the route built
 * from the category id, then dismisses the fragment.
 */
package app.welnerex

import app.route.contentRedirectRouteFull
import app.route.telreMexBundleFull
import app.route.telreMexFragmentName
import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.product.welnerex.ProductWelneRexBottomSheetFragment

internal class WelneRexClickHandler(
    private val fragment: ProductWelneRexBottomSheetFragment
) : (WelneRex) -> Unit {

    override fun invoke(category: WelneRex) {
        fragment.onCategoryClickListener?.invoke(category)
        // Navigation reads fragment.context here, before dismiss runs on the next step.
        contentRedirectRouteFull(
            telreMexFragmentName(),
            telreMexBundleFull(category.id)
        ).navigate(fragment.context, null)
        fragment.dismiss()
    }
}
