package com.torlanix.data.model.login

/** One answered identity field of the reset-password check: key = AuthFieldType name, value = what the member typed ("" = blank). */
data class MultiFactorAuthField(val key: String) {
    var value: String = ""
}
