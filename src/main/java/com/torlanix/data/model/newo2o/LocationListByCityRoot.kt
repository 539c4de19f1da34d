package com.torlanix.data.model.newo2o

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * Stores of one city or area (getLocationListByCity/ByArea, getOverseaLocationList): return code and message; no caller reads its data.
 */
class LocationListByCityRoot : ReturnCode()
