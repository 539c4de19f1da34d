package notifytab

/** The tabs of the notification page: the shop's messages and the member's own. */
enum class NotifyTab {
    NormalMessage,
    MemberMessage,
}
