package app.lanbetro

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.memberzoneitem.MemberMenu
import brivanor.BrivaNorAdapter
import brivanor.BrivaNorItemDecoration
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.VipMemberDataRoot

/**
 * The member zone's menu rows, listed by BrivaNorAdapter (one BrivaNorViewHolder2 each) and framed as one group by
 * BrivaNorItemDecoration: the member code, the member data and, once the member's tier has loaded, the level
 * description; a tapped row goes to [onClick].
 */
class MemberMenuRows(inflater: LayoutInflater, onClick: (MemberMenu) -> Unit) {
    val adapter = BrivaNorAdapter().apply { onSimpleItemClick = onClick }
    val view = RecyclerView(inflater.context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@MemberMenuRows.adapter
        addItemDecoration(BrivaNorItemDecoration(context))
        visibility = View.GONE
    }

    /** The rows' views as laid out, in order. */
    val rows: List<View> get() = (0 until view.childCount).map { view.getChildAt(it) }

    /** Shows the rows for the member's data ([vipMemberDataRoot]) and tier ([crmMemberTier], null: not loaded). */
    fun bind(vipMemberDataRoot: VipMemberDataRoot, crmMemberTier: CrmMemberTier?) {
        adapter.items = listOfNotNull(
            MemberMenu(MemberMenu.MemberMenuItem.VipMemberCode),
            MemberMenu(MemberMenu.MemberMenuItem.MemberInfo),
            crmMemberTier?.let { MemberMenu(MemberMenu.MemberMenuItem.LevelDescription) },
        ).onEach {
            it.vipMemberDataRoot = vipMemberDataRoot
            it.crmMemberTier = crmMemberTier
        }
        adapter.notifyDataSetChanged()
        view.visibility = View.VISIBLE
    }
}
