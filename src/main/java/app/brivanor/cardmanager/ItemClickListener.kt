/*
 * Dispatches a click by index. Index 0 gives the value, as a card, to the view holder's
 * stored-value callback. Any other index gives it, as a section wrapper, to the frequently used
 * view.
 */
package app.brivanor.cardmanager

import android.view.View
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView

class ItemClickListener(private val index: Int, private val owner: Any, private val value: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> (owner as MemberCardViewHolder).onStoredValueClick?.invoke(value as MemberCard2)
            else -> (owner as FrequentlyUsedView).onSectionClick(value as CustomUISectionWrapper)
        }
    }
}
