package com.garravio.sdk.wallet

/** A stored-value account's pay-type data under the name its readers use (StoredValueData prints itself so). */
typealias StoredValuePayTypeData = StoredValueData
