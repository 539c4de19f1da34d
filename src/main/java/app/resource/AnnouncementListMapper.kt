/*
 * Turns an announcement query response into AnnouncementAction objects, one per action entry.
 */
package app.resource

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.graphql.api.AppAnnouncementQuery
import com.apollographql.apollo.api.Response

object AnnouncementListMapper : (Response<AppAnnouncementQuery.Data>) -> List<AnnouncementAction?> {
    override fun invoke(res: Response<AppAnnouncementQuery.Data>): List<AnnouncementAction?> {
        // A null anywhere from data down to actions gives an empty list, never null.
        return res.data?.welcomePage
            ?.appAnnouncementList
            ?.actions.orEmpty().map {
                AnnouncementAction().apply {
                    // A null entry or code gives 0, and a null entry still yields an object; "12"
                    // becomes 12, and a non-numeric code makes toInt throw NumberFormatException.
                    code = it?.code?.toInt() ?: 0
                    message = it?.message
                    announcementId = it?.announcementId
                    frequency = it?.frequency
                }
            }

    }

}
