/*
 * A click listener that empties the given EditText by deleting its whole text range, from index 0
 * to its current length.
 */
package coupon.selector

import android.view.View
import android.widget.EditText
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment

class ClearInputClickListener(
    private val fragment: RalreNiaFragment,
    private val inputText: EditText
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.apply {
            inputText.text.delete(0, inputText.text.length)
        }
    }
}
