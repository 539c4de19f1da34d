/*
 * Holds Gson-mapped activity attributes: first-view flag, title, schedule, font style and spacing,
 * each defaulting to null when not set.
 */
package app.activity.response

import com.google.gson.annotations.SerializedName

data class ActivityAAttributesResponse (
    @SerializedName("isFirstView")
    val isFirstView: Boolean? = null,
    @SerializedName("title")
    val title: TitleInfo? = null,
    @SerializedName("scheduleInfo")
    val scheduleInfo: ScheduleInfoResponse? = null,
    @SerializedName("fontStyle")
    val fontStyle: FontStyleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfo? = null
)
