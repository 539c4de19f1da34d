package app.memberzonesetting

/**
 * What the member setting page is told to do once (BrivaNorSettingViewModel.eventLive; BrivaNorEventHandler does it):
 * close, show the open-card gift dialog, bind the member in the member module ([BindMember]: its [token] and [type]),
 * open a verification link, say the login succeeded, save and leave, show an error dialog or a toast.
 */
sealed class MemberSettingEvent {
    object Finish : MemberSettingEvent()
    object OpenCardGiftDialog : MemberSettingEvent()
    class BindMember(val token: String, val type: String) : MemberSettingEvent()
    class OpenLink(val url: String) : MemberSettingEvent()
    object LoginSuccess : MemberSettingEvent()
    object SaveAndClose : MemberSettingEvent()
    class ShowError(val message: String?) : MemberSettingEvent()
    class ShowToast(val message: String) : MemberSettingEvent()
}
