package app.wallet.ui

/**
 * The keypads' keys in reading order, three a row (the stored-value amount's StoredValueKeyboard, the
 * passcode pad's LazyGridItemContent): 1 to 9, then an empty slot (Clear), 0 and backspace.
 */
internal fun keypadInputs(): List<KeypadInput> = (1..9).map { KeypadInput.Digit(it) } +
    listOf(KeypadInput.Clear.INSTANCE, KeypadInput.Digit(0), KeypadInput.Backspace.INSTANCE)
