/*
 * ViewModel that holds lazily created live data for the policy HTML and a loading flag, which
 * loadHtmlCoroutine fills.
 */
package app.ui.listeners2

import androidx.lifecycle.ViewModel
import app.lifecycle.gate.MutableLiveData2

class LineBindingPrivacyViewModel(val repo: LineBindingPrivacyRepo) :
    ViewModel() {
    val htmlLiveData: Lazy<MutableLiveData2<String>> = lazy {
        MutableLiveData2()
    }
    val loadingLiveData by lazy { MutableLiveData2<Boolean>() }
}
