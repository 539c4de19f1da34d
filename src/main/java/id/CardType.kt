package id

import com.torlanix.data.model.login.AuthFieldType

/**
 * One field of the reset-password check's field list (the popup's "arg_field_list" JSON): which
 * identity field it is and whether the popup shows (and so validates and sends) it.
 */
data class CardType(
    val type: AuthFieldType,
    val isVisible: Boolean,
)
