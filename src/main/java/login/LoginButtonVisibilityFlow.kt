/*
 * Turns remote-config query results into login button visibility. Each source value is cast to the
 * visibility query's data, and its Facebook and LINE login flags are read. One
 * LoginButtonVisibilityData is emitted per source value.
 */
package login

import app.dordaren.MappedFlow
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps the remote config query data to login button visibility.
 */
class LoginButtonVisibilityFlow(val source: MappedFlow<Any?>) : Flow<LoginButtonVisibilityData> {

    override suspend fun collect(collector: FlowCollector<LoginButtonVisibilityData>) {
        source.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null value passes this cast and ends with both buttons hidden. A value of
                // another type throws ClassCastException.
                val queryData = value as Android_remoteConfig_loginButtonVisibilityQuery.Data?

                val configQuery = queryData?.remoteConfig

                val androidConfig = configQuery?.asAndroidRemoteConfig

                val displayConfig = androidConfig?.loginDisplayConfig

                // A null anywhere in the config chain makes the flag false, so buttons stay
                // hidden.
                val showFacebook = displayConfig?.isEnableFaceBookLogin ?: false

                val showLine = displayConfig?.isEnableLineLogin ?: false

                val visibilityData = LoginButtonVisibilityData(showFacebook, showLine)

                collector.emit(visibilityData)
            }
        })
    }
}
