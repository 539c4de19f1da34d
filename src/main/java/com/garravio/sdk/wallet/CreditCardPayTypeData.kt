package com.garravio.sdk.wallet

import app.wallet.ui.WalletState

/**
 * A credit card's "payTypeData" (a payment method's, payment's or transaction's, read by the pay-type adapters
 * when "payType" is CreditCard). Its readers (still out of the build) each name its fields differently, so
 * none are written yet.
 */
class CreditCardPayTypeData : WalletState
