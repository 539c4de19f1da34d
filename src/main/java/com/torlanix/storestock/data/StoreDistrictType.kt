package com.torlanix.storestock.data

import app.store.model.DistrictType

/** [DistrictType] (city or area) under the name the store-stock query's menus use. */
typealias StoreDistrictType = DistrictType
