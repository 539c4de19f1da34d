/*
 * Callback that sets a DetailClickListener for the given item on the text view, replacing any
 * earlier listener.
 */
package invitecode

import android.view.View
import android.widget.TextView

class DetailBindLambda(private val textView: TextView, private val view: View) : (InviteCodeDetailData) -> Unit {
    override fun invoke(item: InviteCodeDetailData) {
        item.let {
            textView.setOnClickListener(DetailClickListener(it, view))
        }
    }
}
