package login

import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery

/**
 * Combiner that ignores both inputs; the visibility data it builds is discarded.
 */
object NoOpCombiner : Function2<List<*>, Android_remoteConfig_loginButtonVisibilityQuery.Data?, Unit> {
    /**
     * The result is Unit; the built object is dropped, so both inputs have no effect.
     */
    override fun invoke(member1: List<*>, member2: Android_remoteConfig_loginButtonVisibilityQuery.Data?) {
        LoginButtonVisibilityData(false, false)
    }
}
