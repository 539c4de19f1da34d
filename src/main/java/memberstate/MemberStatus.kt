package memberstate

/**
 * Which form the member setting page is: RegisterMustFill (the registration's required profile, after login),
 * Register (a member filling in the card's data the first time) or Edit (a member with data changing it).
 */
enum class MemberStatus {
    RegisterMustFill,
    Register,
    Edit,
}
