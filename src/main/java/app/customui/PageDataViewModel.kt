/*
 * Exposes a use case and a page-data holder that stays empty until a value is set.
 */
package app.customui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.customui2.CustomUIUseCase

import com.torlanix.data.model.customui.CustomUIPageDataWrapper

class PageDataViewModel(val useCase: CustomUIUseCase) : ViewModel() {

    val pageData: MutableLiveData<CustomUIPageDataWrapper> = MutableLiveData()

    /**
     * Same object as pageData, still mutable.
     */
    val pageDataLive = pageData

}
