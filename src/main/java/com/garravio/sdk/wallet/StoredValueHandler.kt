/*
 * Callback that takes a stored value method uuid and opens the passcode screen on the back stack.
 * It sets the destination to StoredValue and nests the uuid in a separate bundle.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.NavigationMode
import app.wallet.ui.navigateToFragment

class StoredValueHandler(
    private val fragment: ConfirmToPayFragment
) : (String) -> Unit {

  override fun invoke(methodUuid: String) {
    val paramBundle = Bundle().apply {
      putString("stored.value.stored.value.method.uuid", methodUuid)
    }

    val bundle = Bundle().apply {
      putString(
          "passcode.destination",
          "StoredValue"
      )
      putBundle("passcode.destination.bundle", paramBundle)
    }

    navigateToFragment(
        fragment.requireActivity(), PasscodeFragment(), bundle, NavigationMode.AddStack
    )
  }

}
