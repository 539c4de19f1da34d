/*
 * Fetches store-selection data from remote services and turns the nullable response bodies into
 * wrapper objects for the caller. Every method is a suspend function that calls webApiService or
 * webCdnService. Every method except fetchArrangeableLocationList first reads the minimum app
 * version from AppConfig and sends it with the request. The class holds no fields, so its methods
 * share no state and can be called in any order. A missing body or nested list gives an empty
 * list, a default wrapper or null rather than an exception, but nothing here catches errors thrown
 * by the service calls themselves.
 */
package selectstore.location

import app.api.continuation.WebApiClient
import app.settings.AppConfig
import com.torlanix.data.model.px.AvailableLocationReturnCode
import com.torlanix.data.model.px.NearbyRetailStoreStocks
import com.torlanix.px.selectstore.model.RetailStoreWrapper

class StoreRepository {

    /**
     * A null locationId is sent as an empty string; the other arguments are passed through
     * unchanged, nulls included.
     */
    suspend fun arrangeAvailableLocation(
        locationId: String?,
        memberLocationId: Int?,
        latitude: Long?,
        usePx: Boolean
    ): AvailableRetailStoreLocationWrapper {
        val minAppVersion = AppConfig.getMinAppVersion()
        val arrangeAvailableLocation = WebApiClient.webApiService.arrangeAvailableLocation(
            locationId ?: "",
            minAppVersion,
            memberLocationId,
            latitude,
            usePx
        )
        // A response without a body gives a default AvailableRetailStoreLocationWrapper instead of
        // a partly filled one.
        val retailStore = arrangeAvailableLocation.body() ?: return AvailableRetailStoreLocationWrapper()
        // The raw return code is mapped through AvailableLocationReturnCode.from so callers get
        // the typed value.
        val returnCode = AvailableLocationReturnCode.from(retailStore.returnCode)
        val locationInfo = retailStore.locationInfo
        // When locationInfo is null, every location field is null except isEnableRetailStore,
        // which falls back to false.
        return AvailableRetailStoreLocationWrapper(
            returnCode,
            locationInfo?.locationId,
            locationInfo?.locationName,
            locationInfo?.locationOuterCode,
            locationInfo?.isEnableRetailStore ?: false,
            locationInfo?.addressComponents?.fullAddress
        )
    }

    suspend fun fetchMemberLocations(): List<AddressBookWrapper> {
        val minAppVersion = AppConfig.getMinAppVersion()
        // The call result is treated as nullable, so a null response and a missing body both lead
        // to an empty list.
        val selfPickupLocationList = WebApiClient.webApiService.getMemberLocationList(minAppVersion, false)
        val memberLocationData = selfPickupLocationList?.body()
        val addressBookList = ArrayList<AddressBookWrapper>()
        memberLocationData?.let {
            // A body without memberLocationList returns the still-empty list straight away.
            val memberLocationList = memberLocationData.memberLocationList ?: return addressBookList
            for (memberLocation in memberLocationList) {
                val id = memberLocation.id
                // Null tag, address and note become empty strings, while id is passed through as
                // received; an entry with a null note still appears in the list.
                val tag = memberLocation.tag ?: ""
                val fullAddress = memberLocation.fullAddress ?: ""
                val note = memberLocation.note ?: ""
                addressBookList.add(AddressBookWrapper(id, fullAddress, tag, note))
            }
        }
        // A read-only copy is returned, so callers can't add to the list built here.
        return addressBookList.toList()
    }

    suspend fun fetchCityAreaList(isForceRefresh: Boolean?): List<CityAreaWrapper> {
        val cityAreaList = ArrayList<CityAreaWrapper>()

        val minAppVersion = AppConfig.getMinAppVersion()
        // The isForceRefresh flag is forwarded as is, including null.
        val retailStoreCityArea = WebApiClient.webCdnService.getCityAreaList(minAppVersion, isForceRefresh)
        // Each missing level of the response (body, cityAreaListData, lists) ends the method with
        // an empty list.
        val retailStoreCityAreaData = retailStoreCityArea?.body() ?: return cityAreaList
        val cityAreaListData = retailStoreCityAreaData.cityAreaListData ?: return cityAreaList
        val lists = cityAreaListData.lists ?: return cityAreaList
        for (list in lists) {
            val areaList = ArrayList<AreaWrapper>()
            // A city whose area list is null still produces a CityAreaWrapper, with an empty area
            // list. For example, a city entry with a title and no areas gives one wrapper with
            // zero areas.
            val cityAreaDataAreaLists = list?.cityAreaDataAreaLists
            if (cityAreaDataAreaLists != null) {
                for (cityAreaDataAreaList in cityAreaDataAreaLists) {
                    val cityAreaData = AreaWrapper(cityAreaDataAreaList.id, cityAreaDataAreaList.title)
                    areaList.add(cityAreaData)
                }
            }
            // Cities are added in the order the response lists them, and areas keep their order
            // within each city.
            val areaListByCity = CityAreaWrapper(list.title, areaList)
            cityAreaList.add(areaListByCity)
        }
        return cityAreaList
    }

    suspend fun fetchRetailStoreByArea(
        areaId: Int,
        isForceRefresh: Boolean?
    ): List<RetailStoreWrapper> {
        val retailStores = ArrayList<RetailStoreWrapper>()

        val minAppVersion = AppConfig.getMinAppVersion()
        // The fixed arguments 0 and 100 are sent on every call, so this method does no paging of
        // its own.
        val retailStoreList =
            WebApiClient.webCdnService.getLocationListByArea(areaId, minAppVersion, 0, 100, isForceRefresh)
        val retailStoreListByAreaData = retailStoreList?.body() ?: return retailStores
        val datum = retailStoreListByAreaData.datum ?: return retailStores
        val lists = datum.lists ?: return retailStores
        for (list in lists) {
            val locationId: Int = list.id

            // Fixed fallback position when the coordinate can't be parsed
            val latitude: Double = list.latitude.toDoubleOrNull()
                ?: 25.0866976

            // Each coordinate falls back on its own. A store with latitude "" and longitude
            // "121.6" gets the fallback latitude paired with its real longitude 121.6.
            val longitude: Double = list.longitude.toDoubleOrNull()
                ?: 121.5628199

            // These fields are non-null Strings, so they are copied without any empty-string
            // defaults.
            val storeName: String = list.name
            val cityName: String = list.cityName
            val address: String = list.address
            val normalTime: String = list.normalTime
            val satTime: String = list.normalTime
            val sunTime: String = list.weekendTime
            val isEnableRetailStore: Boolean = list.isEnableRetailStore
            val locations = RetailStoreWrapper(
                locationId,
                latitude,
                longitude,
                storeName,
                cityName,
                address,
                normalTime,
                satTime,
                sunTime,
                isEnableRetailStore
            )
            // Every entry in lists yields exactly one wrapper, in response order; nothing is
            // filtered out, even when isEnableRetailStore is false.
            retailStores.add(locations)
        }
        return retailStores
    }

    /**
     * Builds the same RetailStoreWrapper list as fetchRetailStoreByArea, but the caller's latitude
     * and longitude (possibly null) are sent in place of an area id.
     */
    suspend fun fetchRetailStoreList(
        latitude: Double?,
        longitude: Double?,
        isForceRefresh: Boolean?
    ): List<RetailStoreWrapper> {
        val retailStores = ArrayList<RetailStoreWrapper>()
        val minAppVersion = AppConfig.getMinAppVersion()
        // Unlike the by-area call, no fixed 0 and 100 arguments are sent here.
        val retailStoreList =
            WebApiClient.webCdnService.getLocationList(minAppVersion, latitude, longitude, isForceRefresh)
        val retailStoreListByAreaData = retailStoreList?.body() ?: return retailStores
        val datum = retailStoreListByAreaData.datum ?: return retailStores
        val lists = datum.lists ?: return retailStores
        for (list in lists) {
            val locationId: Int = list.id

            // Fixed fallback position when the coordinate can't be parsed
            val latitude: Double = list.latitude.toDoubleOrNull()
                ?: 25.0866976

            val longitude: Double = list.longitude.toDoubleOrNull()
                ?: 121.5628199

            val storeName: String = list.name
            val cityName: String = list.cityName
            val address: String = list.address
            val normalTime: String = list.normalTime
            val satTime: String = list.normalTime
            val sunTime: String = list.weekendTime
            val isEnableRetailStore: Boolean = list.isEnableRetailStore
            val locations = RetailStoreWrapper(
                locationId,
                latitude,
                longitude,
                storeName,
                cityName,
                address,
                normalTime,
                satTime,
                sunTime,
                isEnableRetailStore
            )
            retailStores.add(locations)
        }
        return retailStores
    }

    /**
     * Maps entries the same way as the other store-list methods, but reads them from
     * data.locationList rather than datum.lists.
     */
    suspend fun fetchRetailStoreListBySearch(keyword: String): List<RetailStoreWrapper> {
        val retailStores = ArrayList<RetailStoreWrapper>()
        val minAppVersion = AppConfig.getMinAppVersion()
        // The literal true is passed where the other list calls pass the caller's isForceRefresh,
        // so a search can't ask for a non-forced request.
        val retailStoreListBySearch =
            WebApiClient.webCdnService.getLocationListBySearch(minAppVersion, keyword, 0, 100, true)
        val locationListBySearch = retailStoreListBySearch?.body() ?: return retailStores
        val retailStoreListBySearchData = locationListBySearch.data ?: return retailStores
        val lists = retailStoreListBySearchData.locationList ?: return retailStores
        for (list in lists) {
            val locationId: Int = list.id

            // Fixed fallback position when the coordinate can't be parsed
            val latitude: Double = list.latitude.toDoubleOrNull()
                ?: 25.0866976

            val longitude: Double = list.longitude.toDoubleOrNull()
                ?: 121.5628199

            val storeName: String = list.name
            val cityName: String = list.cityName
            val address: String = list.address
            val normalTime: String = list.normalTime
            val satTime: String = list.normalTime
            val sunTime: String = list.weekendTime
            val isEnableRetailStore: Boolean = list.isEnableRetailStore
            val locations = RetailStoreWrapper(
                locationId,
                latitude,
                longitude,
                storeName,
                cityName,
                address,
                normalTime,
                satTime,
                sunTime,
                isEnableRetailStore
            )
            retailStores.add(locations)
        }
        return retailStores
    }

    /**
     * This call sends only storeArea, without the minimum app version the other methods include.
     */
    suspend fun fetchArrangeableLocationList(storeArea: String): List<ArrangeableLocationWrapper> {
        val arrangeableLocationList = WebApiClient.webApiService.getArrangeableLocationList(storeArea)
        // A missing body or missing data gives a new empty list.
        val arrangeableLocations = arrangeableLocationList.body() ?: return ArrayList()
        val arrangeableLocationData = arrangeableLocations.data ?: return ArrayList()
        val locations = ArrayList<ArrangeableLocationWrapper>()
        // Each entry keeps its name, id and distance in response order, with no sorting by
        // distance.
        for(data in arrangeableLocationData){
            locations.add(ArrangeableLocationWrapper(data.locationName, data.locationId, data.distance))
        }
        return locations.toList()
    }

    /**
     * Returns null only when the response has no body. Any other outcome returns a wrapper
     * carrying the return code.
     */
    suspend fun fetchNearByRetailStoreStocks(
        salePageId: Int
    ): NearbyRetailStoreStocksWrapper? {
        val selfPickupLocationList =
            WebApiClient.webApiService.getNearByRetailStoreStocks(
                minAppVersion = AppConfig.getMinAppVersion(),
                salePageId = salePageId
            )
        // This is the only method that signals a missing body with null instead of an empty or
        // default value.
        val retailStoreStocksData = selfPickupLocationList.body() ?: return null

        val returnCode = NearbyRetailStoreStocks.ReturnCode.from(retailStoreStocksData.returnCode)
        // When data or locationList is absent, the typed return code is still returned, paired
        // with an empty store list, so callers can tell why no stores came back.
        val locationList = retailStoreStocksData.data?.locationList ?: return NearbyRetailStoreStocksWrapper(
            returnCode,
            listOf()
        )

        // map keeps the response order and creates one Store per entry, including the salePageId
        // each entry reports.
        val storeWrapperList = locationList.map {
            NearbyRetailStoreStocksWrapper.Store(
                it.salePageId,
                it.locationId,
                it.locationName,
                it.distance,
                it.qty
            )
        }

        return NearbyRetailStoreStocksWrapper(returnCode, storeWrapperList)
    }

    /**
     * Deletes the member location with the given id and reports the service's return code and
     * message.
     */
    suspend fun removeAddressBook(locationId: Long): ReturnCodeMessage {
        val minAppVersion = AppConfig.getMinAppVersion()
        val removeMemberLocation = WebApiClient.webApiService.removeMemberLocation(locationId, minAppVersion)
        // A missing body gives a default ReturnCodeMessage.
        val remove = removeMemberLocation?.body() ?: return ReturnCodeMessage()
        // A null returnCode or message becomes an empty string, so the returned fields are never
        // null.
        return ReturnCodeMessage(remove.returnCode ?: "", remove.message ?: "")
    }
}
