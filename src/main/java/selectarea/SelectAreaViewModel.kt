package selectarea

import androidx.lifecycle.ViewModel
import app.lifecycle.gate.MutableLiveData2
import app.livedata.NonNullMutableLiveData
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import selectstore.location.AreaWrapper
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

    /**
     * A city row was tapped (SelectAreaAdapter): the title shows the city ([cityTitleEvent]) and
     * the city's areas are listed next ([cityListEvent]).
     */
    fun selectCity(city: CityAreaWrapper) {
        cityTitleEvent.value.postValue(ShowTitleCity(city.name))
        cityListEvent.value.postValue(city.areaList)
    }

    /** The city [name] was chosen (the city row's click, shoppingcart.checkout.ClickDispatcher kind 2): the title shows it. */
    fun fromCity(name: String) {
        cityTitleEvent.value.postValue(ShowTitleCity(name))
    }

    /**
     * An area row was tapped (SelectAreaAdapter): the title shows the area ([areaTitleEvent]) and
     * the area's stores are asked for ([areaListEvent]).
     */
    fun selectArea(area: AreaWrapper) {
        areaTitleEvent.value.postValue(ShowTitleArea(area.name))
        areaListEvent.value.postValue(ShowRetailStoreList(area.areaId))
    }
}
