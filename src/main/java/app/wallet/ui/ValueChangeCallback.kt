/*
 * Passes the digit from a keypad input to onValueChanged as a string.
 */
package app.wallet.ui

internal class ValueChangeCallback(
    val onValueChanged: (String) -> Unit,
    val source: KeypadInput,
) : () -> Unit {
    override fun invoke() {
        // A source other than KeypadInput.Digit throws ClassCastException here.
        onValueChanged((source as KeypadInput.Digit).value.toString())
    }
}
