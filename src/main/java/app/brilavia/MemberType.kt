package app.brilavia

/**
 * A member's kind, as the member data's type name says it (compared ignoring case): a plain
 * member, a VIP member of the shop, or a VIP member of a physical store; [memberStatusLevel] ranks
 * them in that order (the member zone's member data row asks for the level the shop's features need).
 */
enum class MemberType(val memberStatusLevel: Int) {
    Normal(1),
    Vip(2),
    LocationVip(3),
    ;

    fun getName(): String = name

    companion object {
        /** The level of the kind the type name says (ignoring case); 0 for none or an unknown name. */
        @JvmStatic
        fun getMemberStatusLevelByMemberStatus(status: String?): Int =
            values().firstOrNull { it.name.equals(status, ignoreCase = true) }?.memberStatusLevel ?: 0
    }
}
