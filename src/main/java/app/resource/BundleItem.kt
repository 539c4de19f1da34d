package app.resource

/** The signed-in member's ids, as MemberStore gathers them from the member data. */
class BundleItem {
    var memberCardId: Long = 0L
    var memberId: Long = 0L
    var memberCode: String? = null
    var vipMemberCode: String? = null
}
