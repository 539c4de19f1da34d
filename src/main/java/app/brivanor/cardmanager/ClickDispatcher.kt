/*
 * Routes a click by integer type, casting the two untyped constructor arguments to what that
 * branch expects.
 */
package app.brivanor.cardmanager

import android.view.View
import android.widget.EditText
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment

// Type 0 handles a member card code click, any other type submits a coupon code
internal class ClickDispatcher(
    private val type: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Arguments must match the type: a holder and a card for 0, an edit text and a
                // fragment otherwise, or the cast throws ClassCastException.
                val holder = first as MemberCardViewHolder
                val card = second as MemberCard2
                holder.onCodeClick?.invoke(card.cardCode)
            }
            else -> {
                val editText = first as EditText
                val fragment = second as RalreNiaFragment
                // The text is sent as typed, even when it is empty.
                val couponCode = editText.text.toString()
                fragment.viewModel.dispatchCode(couponCode)
            }
        }
    }
}
