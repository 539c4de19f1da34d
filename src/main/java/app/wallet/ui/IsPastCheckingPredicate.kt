/*
 * True for any ValidationState declared after Checking, because the test relies on declaration
 * order.
 */
package app.wallet.ui

object IsPastCheckingPredicate : (FieldValidationViewModel.ValidationState) -> Boolean {
    override fun invoke(st: FieldValidationViewModel.ValidationState): Boolean {
        return st.ordinal > FieldValidationViewModel.ValidationState.Checking.ordinal
    }
}
