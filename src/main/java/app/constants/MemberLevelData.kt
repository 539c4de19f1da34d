package app.constants

/** The promotion list's member level row (MemberLevelViewHolder): the member level the promotion is for. */
class MemberLevelData(@JvmField val memberLevel: String)
