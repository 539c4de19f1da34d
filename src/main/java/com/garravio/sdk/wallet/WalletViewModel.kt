package com.garravio.sdk.wallet

/**
 * The wallet screens' shared, activity-scoped view model (theme, settings, user status, token and
 * card; StoredValueViewModelFactory builds it): the name its readers use for AddCreditCardViewModel.
 */
typealias WalletViewModel = AddCreditCardViewModel
