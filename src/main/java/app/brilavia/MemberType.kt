package app.brilavia

/**
 * A member's kind, as the member data's type name says it (compared ignoring case): a plain
 * member, a VIP member of the shop, or a VIP member of a physical store.
 */
enum class MemberType {
    Normal,
    Vip,
    LocationVip,
    ;

    fun getName(): String = name
}
