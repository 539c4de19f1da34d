package app.dialogs

/**
 * The forget-card page's "verify code sent" event (ForgetMemberCardViewModel.verifyCodeSent, observed by
 * VerifyCodeRouteLauncher): it carries no value (refreshLiveData reposts the stream's null).
 */
typealias VerifyCodeNavigation = ForgetCardSingletonsC?
