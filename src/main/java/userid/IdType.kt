package userid

/** Which of the member's ids goes to a third-party SDK as its user id (the SDK option "userId"). */
enum class IdType {
    MemberCode,
    OuterId;

    companion object {
        /** The id type named [value]; the member code when none or an unknown one is named. */
        fun fromValue(value: String?): IdType = entries.firstOrNull { it.name == value } ?: MemberCode
    }
}
