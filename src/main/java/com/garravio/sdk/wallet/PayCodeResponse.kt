package com.garravio.sdk.wallet

/** The name the pay code request uses for its answer, [TransactionData] (the code and its lifetime). */
typealias PayCodeResponse = TransactionData
