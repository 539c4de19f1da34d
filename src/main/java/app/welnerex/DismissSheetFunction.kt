/*
 * Wraps the fragment as a no-argument function that dismisses it when invoked.
 */
package app.welnerex

import com.torlanix.product.welnerex.ProductWelneRexBottomSheetFragment

internal class DismissSheetFunction(
    private val fragment: ProductWelneRexBottomSheetFragment
) : () -> Unit {

    override fun invoke() {
        fragment.dismiss()
    }
}
