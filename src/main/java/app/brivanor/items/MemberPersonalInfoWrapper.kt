/*
 * Holds a member's avatar, default card, points, their dollar value and stamps, all defaulting to
 * empty or null; a companion helper copies an instance with a new avatar.
 */
package app.brivanor.items

import java.math.BigDecimal

data class MemberPersonalInfoWrapper constructor(
    val avatarUrl: String = "",
    val memberDefaultCard: MemberCard2? = null,
    val point: BigDecimal? = null,
    val pointToDollars: BigDecimal? = null,
    val stamps: Int? = null,
) {
    data class MemberCard2(
        val id: String,
        val code: String,
        val imageUrl: String,
    ) {
        /**
         * Prints the nested card under the name MemberCard rather than MemberCard2.
         */
        override fun toString(): String {
            return "MemberCard(id=$id, code=$code, imageUrl=$imageUrl)"
        }
    }

    companion object {
        @JvmStatic
        fun withAvatarUrl(
            info: MemberPersonalInfoWrapper,
            avatarUrl: String
        ): MemberPersonalInfoWrapper {
            // Same result as info.copy(avatarUrl = avatarUrl).
            return MemberPersonalInfoWrapper(
                avatarUrl,
                memberDefaultCard = info.memberDefaultCard,
                point = info.point,
                pointToDollars = info.pointToDollars,
                stamps = info.stamps
            )
        }
    }
}
