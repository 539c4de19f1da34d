/*
 * Holds one lazily created MutableLiveData2 store typed as Any.
 */
package app.membercard2

import androidx.lifecycle.ViewModel
import app.lifecycle.gate.MutableLiveData2

class MemberCardViewModel() : ViewModel() {

    val store by lazy { MutableLiveData2<Any>() }
}
