package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData

/**
 * The forgotten-card check's answers (the tree gives no wire codes: constant names): the recovery
 * can be used, the member has only online cards, no card that can be unbound, or reached the
 * verify-code limit; Unknown for anything else.
 */
enum class MemberCardForgottenEnableReturnCode { Enable, OnlyOnlineCard, NoUnBindCard, OverVerifyCodeLimit, Unknown }

/** The voice verify code's answers: sent, or the member reached the verify-code limit (constant names). */
enum class SendForgottenMembershipCardSmsByVoiceReturnCode { Success, OverVerifyCodeLimit, Unknown }

/** The SMS verify code's answers (the same codes as SendForgottenMembershipCardSMSData's). */
typealias SendForgottenMembershipCardSmsReturnCode = SendForgottenMembershipCardSMSData.ReturnCode

/** The card manager's error popup event (= ShowErrorMessage: its message, and whether the screen closes after it). */
typealias ShowErrorMessageEvent = ShowErrorMessage

/** The binding result's success popup event (= ShowBindMemberCardSuccessPopup: the card just bound). */
internal typealias ShowBindMemberCardSuccessPopupEvent = ShowBindMemberCardSuccessPopup

/** The member zone's display settings as the card manager's loaders name them. */
typealias MemberCardDisplaySettingsJsonObject = com.torlanix.data.model.brivanor.VIPMemberDisplaySettings

/** The card operation settings as the card manager's loaders name them. */
typealias MemberCardOperationSettings = com.torlanix.data.model.brivanor.MembershipCardOperationSettings

/** The card manager's activity as the forgotten-card pages name it. */
typealias CardManagerActivity = com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

/** The card detail a card row's stored-value tap posts (PostCardCodeAction), as the activity's wallet opener names it. */
typealias StoredValueWalletCard = StoredValueWallet

/** The bind-card page's "card bound" event (progressLiveData carries no value): BindCardBackAction takes the page back to the list. */
object MemberBindCardEvent
