/*
 * Completion callback that ends the view model's current field check.
 */
package app.wallet.ui

class CheckDoneHandler(val fragment: FieldValidationViewModel): () -> Unit {
    override fun invoke() {
        fragment.finishCheck()
    }
}
