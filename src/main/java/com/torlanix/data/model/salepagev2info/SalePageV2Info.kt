package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

/** The sale page info answer: the API return code and message, and the page's [Data]. */
class SalePageV2Info {
    @SerializedName("ReturnCode")
    var returnCode: String? = null

    @SerializedName("Message")
    var message: String? = null

    @SerializedName("Data")
    var data: Data? = null
}
