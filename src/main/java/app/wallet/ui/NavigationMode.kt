package app.wallet.ui

/**
 * How the wallet's screens put a page in its content frame (navigateToFragment): replace it, push it on the
 * back stack, pop to a tag and push, or pop only. ReplaceStack changes nothing there.
 */
enum class NavigationMode {
    Replace,
    AddStack,
    PopStackAndAdd,
    PopStack,
    ReplaceStack,
}

/** The name some wallet screens use for [NavigationMode] (BackPressHandler2, OpenPayOfflineAction, OpenVerifyWalletAction). */
typealias FragmentTransactionType = NavigationMode

/** The name some wallet screens use for [NavigationMode] (NavigateWithParamAction, OpenPasscodeAction). */
typealias NavigationType = NavigationMode

/** The name BiometricResultHandler2 uses for [NavigationMode] (FragmentActivity.showFragment). */
typealias FragmentTransition = NavigationMode
