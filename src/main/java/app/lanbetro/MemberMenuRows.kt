package app.lanbetro

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.memberzoneitem.MemberMenu
import app.resource.LayoutIds
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.VipMemberDataRoot

/**
 * The member zone's menu rows (one BrivaNorViewHolder2 each): the member code, the member data and, once the member's
 * tier has loaded, the level description; a tapped row goes to [onClick].
 */
class MemberMenuRows(private val inflater: LayoutInflater, private val onClick: (MemberMenu) -> Unit) {
    val view = LinearLayout(inflater.context).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
    }
    /** The rows' views, in order. */
    val rows = ArrayList<View>()

    /** Shows the rows for the member's data ([vipMemberDataRoot]) and tier ([crmMemberTier], null: not loaded). */
    fun bind(vipMemberDataRoot: VipMemberDataRoot, crmMemberTier: CrmMemberTier?) {
        val items = listOfNotNull(
            MemberMenu(MemberMenu.MemberMenuItem.VipMemberCode),
            MemberMenu(MemberMenu.MemberMenuItem.MemberInfo),
            crmMemberTier?.let { MemberMenu(MemberMenu.MemberMenuItem.LevelDescription) },
        ).onEach {
            it.vipMemberDataRoot = vipMemberDataRoot
            it.crmMemberTier = crmMemberTier
        }
        view.removeAllViews()
        rows.clear()
        items.forEach { item ->
            val row = BrivaNorViewHolder2(inflater.inflate(LayoutIds.brivanor_simple_item, view, false))
            row.onItemClick = onClick
            row.bind(item)
            rows.add(row.itemView)
            view.addView(row.itemView)
        }
        view.visibility = View.VISIBLE
    }
}
