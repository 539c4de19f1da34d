/*
 * Creates the CartEvent live data behind FavButtonViewModel's lazy listLiveData.
 */
package app.miredor

import app.lifecycle.gate.MutableLiveData2

object SettingLiveDataFactory : () -> MutableLiveData2<CartEvent> {
    override fun invoke() = MutableLiveData2<CartEvent>()
}
