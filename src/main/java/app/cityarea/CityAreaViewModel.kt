package app.cityarea

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resource.StringResources
import app.cart2.SkuImage
import app.cart2.SkuProperty2
import app.option.OptionItem
import app.sku.ProductSkuOptionGroup
import app.sku.SkuOptionHelper
import app.store.model.DistrictType
import app.store.model.SelectedStoreDistrict
import app.store.model.StoreDistrictItem
import app.store.model.StoreDistrictWrapper
import app.store.model.StoreEvent
import com.torlanix.data.model.newo2o.CityAreaListDataList
import kotlinx.coroutines.launch

class CityAreaViewModel(val repo: CityAreaRepository) : ViewModel() {

    // ====== image / selected ======

    private val _imageUrl = mutableStateOf("")
    val imageUrl: State<String> = _imageUrl

    /**
     * Starts from the sale page title, before any option is selected.
     */
    private val _selectedCityName = mutableStateOf(repo.dataSource.salePageInfo.title)
    val selectedCityName: State<String> = _selectedCityName

    private val _selectedArea = mutableStateOf<SkuProperty2?>(null)
    val selectedArea: State<SkuProperty2?> = _selectedArea

    // ====== SKU groups ======

    private val _optionGroups = mutableStateOf<List<ProductSkuOptionGroup>>(emptyList())
    val optionGroupsState: State<List<ProductSkuOptionGroup>> = _optionGroups

    // ====== UI events ======

    private val _uiEvent = mutableStateOf<StoreEvent?>(null)
    /** The event the screen handles next; it sets it back to null once handled. */
    val uiEventState: MutableState<StoreEvent?> = _uiEvent

    // ====== city/district ======

    private val _cityList = mutableStateOf(StoreDistrictWrapper())
    /** The cities and the chosen city's areas, each marked when chosen. */
    val selectionState: State<StoreDistrictWrapper> = _cityList
    /** [selectionState] under the name the district sheet reads it by. */
    val storeDistrictInfoState: State<StoreDistrictWrapper> = _cityList

    private val _selectionType = mutableStateOf(DistrictType.CITY)
    /** Which menu (cities or areas) the district sheet shows. */
    val storeDistrictTypeState: State<DistrictType> = _selectionType

    // ====== internal state ======

    private var cityAreaLists: List<CityAreaListDataList> = emptyList()
    /**
     * Holds no city and no district until one is chosen.
     */
    private var selection = SelectedStoreDistrict(null, null)

    /**
     * 在 UI scope 外（例如網路結果回來）套用 city/area list
     */
    fun applyCityAreaLists(lists: ArrayList<CityAreaListDataList>) {
        // Keeps the raw lists so area data is available after the UI list is built.
        cityAreaLists = lists
        val items = lists.map { StoreDistrictItem(it.id, it.title, false) }

        // Every item starts unselected.
        _cityList.value = StoreDistrictWrapper(items)
    }

    /**
     * Publishes a UI event
     */
    fun emitEvent(event: StoreEvent) {
        _uiEvent.value = event
    }

    /**
     * 處理選項選取
     */
    fun selectOption(selectedOption: OptionItem) {
        val groups = _optionGroups.value
        // Is -1 when no group holds the option, and 0 for the first level.
        val impactedIndex = groups.indexOfFirst { g ->
            g.options.any { it.id == selectedOption.id }
        }
        val selectedLv1Opt = groups.getOrNull(0)?.options?.firstOrNull { it.isSelected }

        // Picking a lower-level option before a first-level one is refused with a toast naming the
        // first group.
        if (impactedIndex > 0 && selectedLv1Opt == null) {
            val skuTitle = groups.getOrNull(0)?.title.orEmpty()
            emitEvent(StoreEvent.ShowLowLvSkuNotSelectedToast(skuTitle))
            return
        }
        val optionGroups = SkuOptionHelper.updateOptionGroups(
            impactedIndex,
            groups,
            selectedOption,
            repo.dataSource.salePageInfo.isUseSymbol,
            true
        )
        val info = repo.dataSource.salePageInfo
        val sku = SkuOptionHelper.findSelectedSku(
            info,
            optionGroups
        )
        _selectedArea.value = sku
        updateImageUrl(sku, info.skuPictureList)
        // Groups are published last, after the selected SKU and image have been updated.
        _optionGroups.value = optionGroups
    }

    private fun updateImageUrl(selectedSku: SkuProperty2?, imgs: List<SkuImage>) {
        // property name used to match the sku image
        val ids = SkuOptionHelper.getImagePropertyName(
            selectedSku?.propertyNameSet.orEmpty(),
            repo.dataSource.hasSku
        )
        // first image whose property name matches, otherwise the first image
        val chosenSku =
            imgs.firstOrNull { it.propertyNameSet.equals(ids, ignoreCase = true) }
                ?: imgs.firstOrNull()
        imageUrl.value.toString()
        // A matched image url becomes "https:" + url + ".png"; with no images the url is empty.
        _imageUrl.value = chosenSku?.let { "https:${it.url}.png" }.orEmpty()
    }

    fun initSalePageSkuState() {
        val info = repo.dataSource.salePageInfo
        // Groups must be set before the auto-select below, since selectOption reads _optionGroups.
        val groups = SkuOptionHelper.createOptionGroups(info.saleProductMinorGroupList, info.isUseSymbol, true)
        _optionGroups.value = groups
        // Shows the default image before anything is selected.
        updateImageUrl(selectedSku = null, imgs = info.skuPictureList)
        // 第一層只有一個選項時預先選取
        groups.firstOrNull()?.options?.let { firstOptions ->
            if (firstOptions.size == 1){
                // The single first-level option is chosen at once, so lower levels can be picked
                // without a toast.
                selectOption(_optionGroups.value[0].options[0])
            }
        }
    }

    /** Opens the district sheet on the cities, or on the chosen city's areas (a city must be chosen first). */
    fun selectStoreDistrictMenu(type: DistrictType) {
        if (type == DistrictType.AREA && selection.city == null) {
            emitEvent(StoreEvent.ShowToast(StringResources.store_stock_select_city_placeholder))
            return
        }
        _selectionType.value = type
        emitEvent(StoreEvent.ShowDistrictBottomSheet(true))
    }

    /** Chooses [item] in the [type] menu: a new city brings its areas (none chosen); then the sheet closes. */
    fun selectStoreDistrictItem(type: DistrictType, item: StoreDistrictItem) {
        val wrapper = _cityList.value
        _cityList.value = when (type) {
            DistrictType.CITY -> {
                selection = SelectedStoreDistrict(item, null)
                val areas = cityAreaLists.firstOrNull { it.id == item.id }?.cityAreaDataAreaLists.orEmpty()
                StoreDistrictWrapper(
                    wrapper.cityList.map { it.copy(isSelected = it.id == item.id) },
                    areas.map { StoreDistrictItem(it.id, it.title, false) },
                )
            }
            DistrictType.AREA -> {
                selection = selection.copy(area = item)
                wrapper.copy(areaOfCityList = wrapper.areaOfCityList.map { it.copy(isSelected = it.id == item.id) })
            }
        }
        emitEvent(StoreEvent.ShowDistrictBottomSheet(false))
    }

    /**
     * Asks for the stores' stock of the chosen SKU in the chosen city (and area, when one is chosen): the result
     * page opens; without a whole SKU or a city, a toast says what to choose.
     */
    fun queryStoreStockResult() {
        val sku = _selectedArea.value ?: SkuOptionHelper.findSelectedSku(repo.dataSource.salePageInfo, _optionGroups.value)
        val city = selection.city
        when {
            sku == null -> emitEvent(StoreEvent.ShowToast(StringResources.add_cart_choose_correct_prop_and_qty))
            city == null -> emitEvent(StoreEvent.ShowToast(StringResources.store_stock_select_city_placeholder))
            else -> emitEvent(StoreEvent.NavToStoreStockResult(sku.skuId, city.id, selection.area?.id))
        }
    }

    init {
        // The cities and areas the district menus offer.
        viewModelScope.launch { fetchShopCityAreaList(true) }
    }
}
