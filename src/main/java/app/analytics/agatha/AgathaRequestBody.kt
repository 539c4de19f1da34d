/*
 * Pairs a batch of event logs with one metadata object as the Gson-serialized request payload.
 */
package app.analytics.agatha

import com.google.gson.annotations.SerializedName

data class AgathaRequestBody(
    @SerializedName("events")
    private val events: List<AgathaLog>,
    @SerializedName("metaData")
    private val metaData: AgathaMetaData
)
