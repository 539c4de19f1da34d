package com.garravio.sdk.wallet

/** Which id a transaction query is made with (its name is sent as the query's type): the pay code shown as a QR code, or the wallet's transaction id. */
enum class TransactionIdType {
    QRCode,
    WalletTransactionId
}
