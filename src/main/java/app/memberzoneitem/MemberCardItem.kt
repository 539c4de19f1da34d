package app.memberzoneitem

import app.ui.list.ListItem
import com.torlanix.data.model.brivanor.CrmMemberTier

/**
 * The member zone's big member card row (MemberCardViewHolder draws it): whether the member holds a member card (its
 * tier's card image, else the default card), the member's tier, and whether the member zone's e-invoice entry is on.
 */
class MemberCardItem(
    val isMemberCard: Boolean,
    val memberTier: CrmMemberTier?,
    val isBrivaNorEnabled: Boolean,
) : ListItem
