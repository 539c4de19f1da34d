/*
 * Turns a forced-logout version list query response into ForceLogoutVersion objects, one per
 * entry, keeping each message and version.
 */
package app.resource

import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import com.apollographql.apollo.api.Response

object ForceLogoutVersionListMapper : (Response<AppForcedLogoutVersionListQuery.Data>) -> List<ForceLogoutVersion?> {
    override fun invoke(res: Response<AppForcedLogoutVersionListQuery.Data>): List<ForceLogoutVersion?> {
        // A null anywhere from data down to versionList gives an empty list; a null entry still
        // yields an object with both fields null.
        return res.data?.welcomePage
            ?.forcedLogoutVersionList
            ?.versionList
            .orEmpty().map {
                ForceLogoutVersion().apply {
                    Message = it?.message
                    Version = it?.version
                }
            }
    }

}
