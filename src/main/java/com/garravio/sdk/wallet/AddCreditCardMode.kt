package com.garravio.sdk.wallet

/**
 * What the add-card page is opened for (its "param2" argument and result: AddCreditCardFragment puts the
 * constant's name, MultiClickListener "Instalment"): adding a card, or opening instalments with one.
 */
enum class AddCreditCardMode {
    Add,
    Instalment;

    companion object {
        /** The constant named [value]; Add, the page's default, for anything else. */
        fun fromValue(value: String?): AddCreditCardMode = values().firstOrNull { it.name == value } ?: Add
    }
}
