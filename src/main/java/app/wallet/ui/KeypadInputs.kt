package app.wallet.ui

/**
 * The stored-value amount keypad's keys in reading order, three a row (StoredValueKeyboard): 1 to 9,
 * then an empty slot (Clear), 0 and backspace.
 */
internal fun keypadInputs(): List<KeypadInput> = (1..9).map { KeypadInput.Digit(it) } +
    listOf(KeypadInput.Clear.INSTANCE, KeypadInput.Digit(0), KeypadInput.Backspace.INSTANCE)
