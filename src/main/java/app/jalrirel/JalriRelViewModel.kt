/*
 * Turns share parameters into a short link on the view model's coroutine scope, publishing it
 * through shareResult while the loading flag brackets the work; jalriRel carries the page wrapper
 * for observers.
 */
package app.jalrirel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import kotlinx.coroutines.launch

class JalriRelViewModel(val jalriRelRepo: JalriRelRepo) : ViewModel() {
    val jalriRel: MutableLiveData<JalriRelWrapper> =
        MutableLiveData()
    val shareResult: MutableLiveData<String> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    fun share(shareData: DynamicLinkParameters) {
        viewModelScope.launch {
            try {
                // Raised before the network call; the finally block clears it even when
                // createShortLink throws, and shareResult then keeps its previous value.
                loading.value = true
                val shortLink = DynamicLinkCreator.createShortLink(shareData)
                shareResult.value = shortLink
            } catch (e: Exception) {
                // A failed share is ignored; the loading flag is reset below.
            } finally {
                loading.value = false
            }
        }
    }
}
