/*
 * Forwards the buy-type list of each OptionGroups value into the mediator; a null value leaves the
 * mediator's data unchanged.
 */
package app.product.sku

import androidx.lifecycle.MediatorLiveData
import app.option.OptionItem
import skuoption.OptionGroups

internal class OptionsLiveDataForwarder(
    private val data: MediatorLiveData<List<OptionItem>>
) : (OptionGroups?) -> Unit {

    override fun invoke(p1: OptionGroups?) {
        p1?.buyTypes?.let { options -> data.postValue(options) }
    }
}
