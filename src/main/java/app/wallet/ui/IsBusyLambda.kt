/*
 * True only for the Checking and Setting validation states; every other state counts as not busy.
 */
package app.wallet.ui

import app.wallet.ui.FieldValidationViewModel.ValidationState

object IsBusyLambda : Function1<ValidationState, Boolean> {
  override fun invoke(value: ValidationState): Boolean =
      value == ValidationState.Checking || value == ValidationState.Setting
}
