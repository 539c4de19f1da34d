/*
 * Each call builds a new MutableLiveData2; the shared instance lazily initializes the view model's
 * showPickupList.
 */
package app.jalnetix

import app.lifecycle.gate.MutableLiveData2

internal class PickupLiveDataFactoryP : () -> MutableLiveData2<Any?> {
    override fun invoke(): MutableLiveData2<Any?> {
        return MutableLiveData2()
    }

    companion object {
        val instance = PickupLiveDataFactoryP()
    }
}
