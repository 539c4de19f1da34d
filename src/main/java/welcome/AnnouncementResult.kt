package welcome

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion

/** The welcome page's announcement actions with the app versions that must log the member out. */
class AnnouncementResult(
    val announcementList: List<AnnouncementAction?>,
    val forceLogoutList: List<ForceLogoutVersion?>,
)
