/*
 * Reads the sidebar referee toggle from a remote-config query result, falling back to the local
 * Referee feature flag when the remote config, its Android variant or the toggle is null.
 */
package app.sidebar

import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import app.settings.AppConfig
import app.config2.FeatureType

object RefereeToggleMapper : (Android_remoteConfig_getSidebarRefereeToggleQuery.Data) -> Boolean {
    override fun invoke(data: Android_remoteConfig_getSidebarRefereeToggleQuery.Data): Boolean {
        return data.remoteConfig?.asAndroidRemoteConfig?.isSidebarRefereeEnabled
            ?: AppConfig.isFeatureEnabled(FeatureType.Referee)
    }
}
