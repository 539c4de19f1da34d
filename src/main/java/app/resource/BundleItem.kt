package app.resource

/**
 * The signed-in member's ids, as MemberStore gathers them from the member data: each one set is kept in the app's
 * shared preferences (UserPreferences), under the keys the welcome load writes and the app reads them by (the card id
 * the member settings page loads its form for, the member code, ...) and the logout removes.
 */
class BundleItem {
    private val prefs = UserPreferences()

    var memberCardId: Long
        get() = prefs.cardId
        set(value) = prefs.putLong("com.login.member.member.cardid", value)
    var memberId: Long
        get() = prefs.getLong("com.login.member.member.id")
        set(value) = prefs.putLong("com.login.member.member.id", value)
    var memberCode: String?
        get() = prefs.getMemberCode()
        set(value) = prefs.putString("com.login.member.member.code", value.orEmpty())
    var vipMemberCode: String?
        get() = prefs.getString("com.torlanix.member.vip.member.code")
        set(value) = prefs.putString("com.torlanix.member.vip.member.code", value.orEmpty())
}
