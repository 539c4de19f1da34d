package app.wallet.ui

/**
 * The manage page's tools (its grid entries, ToolDataItem) and where a tap on one leads
 * (ManageNavigationReference): the pay code behind the passcode, the trades history and the member
 * cards outside the wallet, the wallet settings, the credit card list, and adding a card.
 */
enum class ManageNavigateType {
    PayOffline,
    TradesHistory,
    Settings,
    MemberCards,
    CreditCardManage,
    AddCreditCard,
}

/** [ManageNavigateType] as the manage page's tool grid names it (ToolDataItem, MemberCardsAction, CallbackInvoker). */
typealias GridBuilderScope = ManageNavigateType
