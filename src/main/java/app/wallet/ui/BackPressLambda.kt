/*
 * Sends a back press to the fragment's activity; requireActivity throws if the fragment is not
 * attached.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment

class BackPressLambda(private val fragment: StoredValueFragment) : Function0<Unit> {
  override fun invoke() {
    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
  }
}
