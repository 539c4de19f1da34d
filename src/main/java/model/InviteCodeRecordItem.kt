package model

/** One friend in the invite code records: the invited member's name and when the invitation was taken up or finished. */
data class InviteCodeRecordItem(
    val memberName: String,
    val dateTime: String,
)
