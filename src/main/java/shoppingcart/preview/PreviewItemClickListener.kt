/*
 * Forwards a click on a preview entry to the fragment's view model with the entry's raw type
 * string; the context must be non-null.
 */
package shoppingcart.preview

import android.content.Context
import android.view.View
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment

class PreviewItemClickListener(
    private val fragment: ShoppingCartPreviewFragment,
    private val context: Context?,
    private val previewWrapper: ShoppingCartPreviewWrapper
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.onPreviewTypeClick(context!!, previewWrapper.previewType)
    }
}
