/*
 * Reacts to the uuid of a chosen stored value method: with no uuid it shows the no-stored-card
 * error dialog, otherwise it pushes the passcode entry screen onto the back stack, passing nested
 * arguments that name the stored value screen as the next destination.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.NavigationMode
import app.wallet.ui.StringResources
import app.wallet.ui.navigateToFragment
import app.wallet.ui.showErrorDialog

class StoredValueCallback(private val fragment: ManageFragment) : (String?) -> Unit {

    override fun invoke(methodUuid: String?) {
        if (methodUuid == null) {
            fragment.requireActivity()
                .showErrorDialog(description = fragment.getString(StringResources.dialog_desc_no_stored_card))
        } else {
            fragment.requireActivity().navigateToFragment(
                PasscodeEnterFragment(), pBundle(methodUuid), NavigationMode.AddStack
            )
        }
    }

    // Passcode screen arguments that lead on to the stored value screen for the given method
    private fun pBundle(methodUuid: String): Bundle {
        // The inner bundle carries only the method uuid, for the destination screen to read.
        val dest = Bundle().also {
            it.putString(
                "stored.value.stored.value.method.uuid",
                methodUuid
            )
        }
        return Bundle().also {
            it.putString("passcode.destination", "StoredValue")
            it.putBundle("passcode.destination.bundle", dest)
        }
    }

}
