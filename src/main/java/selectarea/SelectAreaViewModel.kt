package selectarea

import androidx.lifecycle.ViewModel
import app.lifecycle.gate.MutableLiveData2
import app.livedata.NonNullMutableLiveData
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import selectstore.location.CityAreaWrapper
import selectstore.location.StoreRepository

class SelectAreaViewModel : ViewModel() {

    val repo: StoreRepository =
        StoreRepository()

    /**
     * Event streams are created only on first access.
     */
    val cityTitleEvent: Lazy<MutableLiveData2<Any>> = lazy {
        MutableLiveData2<Any>()
    }
    val areaTitleEvent: Lazy<MutableLiveData2<Any>> = lazy {
        MutableLiveData2<Any>()
    }
    val areaListEvent: Lazy<MutableLiveData2<Any>> = lazy {
        MutableLiveData2<Any>()
    }
    val cityListEvent: Lazy<MutableLiveData2<Any>> = lazy {
        MutableLiveData2<Any>()
    }

    /**
     * Starts with an empty list so value is never null; fetches fill this same instance.
     */
    val cityAreas = NonNullMutableLiveData<MutableList<CityAreaWrapper>>(ArrayList())
    val retailStores = NonNullMutableLiveData<MutableList<RetailStoreWrapper>>(ArrayList())
    val mapEvent: Lazy<MutableLiveData2<Any>> = lazy {
        MutableLiveData2<Any>()
    }
}
