/*
 * Data class pairing the isBindMan and isRequireLogin flags with a HasRefereeInfo value.
 */
package app.navigation2

import com.torlanix.data.model.referee.HasRefereeInfo

data class SidebarRefereeInfo(val isBindMan: Boolean,
                              val isRequireLogin: Boolean,
                              val refereeInfo: HasRefereeInfo)
