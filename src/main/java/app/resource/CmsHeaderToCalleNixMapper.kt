/*
 * Builds a CalleNixWrapper from a CMS header query result. The first header entry's raw attributes
 * are converted through JSON into a PelsaViaResponse, and the first item of its list supplies the
 * wrapper's fields. Any missing link in that chain yields a default CalleNixWrapper.
 */
package app.resource

import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.callenix.CalleNixWrapper
import app.pelsavia.PelsaViaResponse
import app.timestamp.RawJson

object CmsHeaderToCalleNixMapper :
    (GetCmsHeaderQuery.Data) -> CalleNixWrapper {
    override fun invoke(data: GetCmsHeaderQuery.Data): CalleNixWrapper {
        val imageRoutePath = data.cmsTheme?.imageRoutePath
        val popupAds: PelsaViaResponse? = data.cmsTheme?.header?.data
            ?.asSequence()
            ?.firstOrNull()
            ?.attributes
            ?.let {
                // The raw attributes are serialized and parsed back as PelsaViaResponse; a null
                // parse result throws NullPointerException labelled fromJson(...).
                convertViaJson(RawJson.gson, it.raw, PelsaViaResponse::class.java, "fromJson(...)") as PelsaViaResponse
            }

        val material = popupAds?.pelsaVia?.pelsaViaItemList?.asSequence()?.firstOrNull()
            ?: return CalleNixWrapper()

        return CalleNixWrapper(
            itemKey = material.itemKey.orEmpty(),
            title = material.title.orEmpty(),
            imageUrl = material.imageUrl?.let { "$imageRoutePath$it" }.orEmpty(),
            linkUrl = material.linkUrl.orEmpty(),
            adsCloseType = material.adsCloseType.orEmpty(),
            countdownSeconds = material.countdownSeconds ?: 0,
            imageWidth = material.imageInfo?.width ?: 0,
            imageHeight = material.imageInfo?.height ?: 0,
            updateTimestamp = material.updateTimestamp.orEmpty(),
            displayFrequencyPerDay = material.displayFrequencyPerDay ?: 1,
        )
    }
}
