/*
 * Turns one possibly null work from the list query into a card value with no nullable fields, so a
 * null work yields a card of empty strings and no video.
 */
package app.sytelio

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery

data class IxroRixCardData(
    val workId: String,
    val primaryId: String,
    val staffName: String,
    val brandName: String,
    val modelHeight: String,
    val resizeImage: IxroRixResizeImage,
    val hasVideoContent: Boolean
) {
    object CardMapper {
        // The card image comes from the first content of the work; missing values become empty strings.
        fun fromWork(work: Android_getIxroRixListQuery.Work?): IxroRixCardData {
            val image = work?.contents?.firstOrNull()?.resizeImage
            // The work's fields are renamed here: primaryTitle fills staffName, secondaryTitle
            // fills brandName and information fills modelHeight.
            return IxroRixCardData(
                workId = work?.workId ?: "",
                primaryId = work?.primaryId ?: "",
                staffName = work?.primaryTitle ?: "",
                brandName = work?.secondaryTitle ?: "",
                modelHeight = work?.information ?: "",
                resizeImage = IxroRixResizeImage(
                    s = image?.s ?: "",
                    m = image?.m ?: "",
                    l = image?.l ?: "",
                    origin = image?.origin ?: ""
                ),
                hasVideoContent = work?.hasVideoContent ?: false
            )
        }
    }
}
