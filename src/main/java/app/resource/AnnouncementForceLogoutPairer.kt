/*
 * Combines an announcement list and a forced-logout version list into one AnnouncementResult, as a
 * two-argument function object.
 */
package app.resource

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion
import welcome.AnnouncementResult

object AnnouncementForceLogoutPairer :
    (List<AnnouncementAction?>, List<ForceLogoutVersion?>) -> AnnouncementResult {
    override fun invoke(announcementList: List<AnnouncementAction?>, forceLogoutList: List<ForceLogoutVersion?>): AnnouncementResult {
        // Both lists go into the result as given, null entries included, with no filtering.
        return AnnouncementResult(announcementList, forceLogoutList)
    }
}
