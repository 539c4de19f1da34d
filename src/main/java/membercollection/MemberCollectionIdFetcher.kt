/*
 * Loads the current member's collection ids when the feature flag is on, and puts "-1" in front of
 * the result. The private helper turns a disabled flag, a thrown error or null data into an empty
 * list, so in those cases callers get ["-1"] alone.
 */
package membercollection

import app.api.continuation.WebApiClient
import app.helper.FeatureFlags
import app.resource.UserPreferences
import app.settings.AppConfig

class MemberCollectionIdFetcher {

    private suspend fun fetchMemberCollectionIdsOnlyIfEnabled(): List<String> {
        if (FeatureFlags.isEnabled()) {
            try {
                return WebApiClient.instance.getMemberCollectionIds(
                    AppConfig.getMinAppVersion(),
                    UserPreferences().memberCode
                ).data ?: emptyList()
            } catch (e: Throwable) {
                // ignore
            }
        }
        return emptyList()
    }

    /**
     * Fetch member collection ids. Note that if fetching fails, list containing ["-1"] will be returned.
     */
    suspend fun fetchMemberCollectionIds(): List<String> {
        val memberCollectionIds: List<String> = fetchMemberCollectionIdsOnlyIfEnabled()
        // For example, a response of ["a", "b"] gives ["-1", "a", "b"].
        val rc = arrayListOf("-1")

        rc.addAll(memberCollectionIds)

        return rc
    }
}
