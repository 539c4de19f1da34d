package app.lanbetro

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.login.api.MemberBindingService
import app.memberzoneitem.MemberMenu
import app.memberzoneitem.MemberMenu.MemberMenuItem.*
import app.settings.AppConfig
import app.zenmetix.BrivanorState
import brivanor.BrivaNorAdapter
import brivanor.BrivaNorDataMapper
import brivanor.BrivaNorItemDecoration
import com.torlanix.data.model.brivanor.CrmMemberTier

/**
 * The member zone's menu rows, listed by BrivaNorAdapter (one BrivaNorViewHolder2 each) and framed as one group by
 * BrivaNorItemDecoration: the rows the member's data and the shop's settings turn on ([bind]); a tapped row goes to
 * [onClick].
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

    /**
     * Shows the rows of the zone's loaded data ([state]; [crmMemberTier] null: the tier not loaded), in the order of the
     * shop's member menu (app.settings.MemberMenuItem): the open-card presents and the birthday present while their
     * status offers the button (BrivaNorDataMapper.isPresentButtonEnabled), the member data, the e-invoice carrier at a
     * Taiwan shop, the level description, the shop's display links of the member section
     * (BrivaNorDataMapper.buildPersonalSectionItems), the referral code of a member who is a referring employee, the
     * change password for the sign-ins BrivaNorItemClickAction answers (TorlaNix, LINE, Facebook, third party) and the
     * member code.
     */
    fun bind(state: BrivanorState, crmMemberTier: CrmMemberTier?) {
        val login = module.AnalyticsHolder.getServices().filterIsInstance<MemberBindingService>().firstOrNull()?.getLoginManager2()
        val displayLinks = state.vipMemberDisplayLink?.let { BrivaNorDataMapper.buildPersonalSectionItems(it, VipMemberDisplayLink) }
        adapter.items = listOfNotNull(
            MemberMenu(NonVIPOpenCard).takeIf { BrivaNorDataMapper.isPresentButtonEnabled(state.presentStatus) },
            MemberMenu(OpenCard).takeIf { BrivaNorDataMapper.isPresentButtonEnabled(state.presentStatusSecond) },
            MemberMenu(Birthday).takeIf { BrivaNorDataMapper.isPresentButtonEnabled(state.presentStatusThird) },
            MemberMenu(MemberInfo),
            MemberMenu(EInvoiceCarrier).takeIf { AppConfig.isTaiwanShop() },
            crmMemberTier?.let { MemberMenu(LevelDescription) },
        ).plus(displayLinks.orEmpty()).plus(listOfNotNull(
            MemberMenu(EmployeeReferralCodeInfo).takeIf { state.cache.isEmployeeReferral },
            MemberMenu(ChangePassword).takeIf {
                login != null && (login.isTorlanixLogin() || login.isLineLogin() || login.isFacebookLogin() || login.isThirdPartyLogin())
            },
            MemberMenu(VipMemberCode),
        )).onEach {
            it.vipMemberDataRoot = state.vipMemberDataRoot
            it.crmMemberTier = crmMemberTier
        }
        adapter.notifyDataSetChanged()
        view.visibility = View.VISIBLE
    }
}
