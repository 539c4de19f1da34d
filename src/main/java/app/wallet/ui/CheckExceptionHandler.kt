/*
 * Exception callback that ends the current check and ignores the exception.
 */
package app.wallet.ui

class CheckExceptionHandler(val fragment: FieldValidationViewModel): (Exception) -> Unit {
    override fun invoke(it: Exception) {
        fragment.finishCheck()
    }
}
