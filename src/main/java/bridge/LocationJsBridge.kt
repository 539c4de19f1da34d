package bridge

/**
 * A web page's way to the device's location: the page calls GET_LOCATION() on the "android" interface and gets
 * the fix back as `javascript:setLocation(latitude, longitude)`; the page's fragment asks for the location
 * permission (requestLocationPermission) when the page opens.
 */
interface LocationJsBridge {
    fun GET_LOCATION()
    fun requestLocationPermission()
}
