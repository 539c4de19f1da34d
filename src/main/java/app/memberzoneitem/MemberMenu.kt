package app.memberzoneitem

import app.ui.list.ListItem
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.VipMemberDataRoot

/**
 * One member zone menu row (BrivaNorViewHolder2 draws it, the member zone's adapter lists it): its kind, and what
 * some kinds read: the member's data (the open-card gift and member data rows), the member's tier (the level
 * description row) and a shop link's text (the display link rows).
 */
class MemberMenu(val type: MemberMenuItem) : ListItem {
    var vipMemberDataRoot: VipMemberDataRoot? = null
    var crmMemberTier: CrmMemberTier? = null
    var displayLink: DisplayLink = DisplayLink()

    /** A shop-defined link row: the text it shows, the address it opens, whether it is on and where it shows. */
    data class DisplayLink(
        val displayText: String = "",
        val url: String = "",
        val isEnable: Boolean = false,
        val positionToggles: List<String>? = null,
    )

    /** The menu rows' kinds. */
    enum class MemberMenuItem {
        NonVIPOpenCard, OpenCard, Birthday, RewardPoint, MemberInfo, EInvoiceCarrier, LevelDescription, Question,
        ShopQA, LocationBook, Invoice, CreditCardCommon, ChangePassword, VipMemberDisplayLink,
        CosmedVipMemberDisplayLink, VipMemberOtherInfo, LoyaltyPoint, PribeBexExchange, RegularOrder, VipMemberCode,
        Logout, EmployeeReferralCodeInfo, MemberRight, DeleteAccountEntry, ContactUs,
    }
}
