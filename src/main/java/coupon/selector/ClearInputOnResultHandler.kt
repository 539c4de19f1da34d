/*
 * On a StableEmptyState result, deletes the whole text of the given EditText, from 0 to its
 * length, so the input field ends up empty.
 */
package coupon.selector

import android.widget.EditText
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment

class ClearInputOnResultHandler(
    private val fragment: RalreNiaFragment,
    private val keyInEditText: EditText
) : (StableEmptyState) -> Unit {
    override fun invoke(result: StableEmptyState) {
        keyInEditText.text.delete(
            0,
            keyInEditText.text.length
        )
    }
}
