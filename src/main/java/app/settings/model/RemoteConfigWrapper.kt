/*
 * Pairs an optional RemoteConfig, null by default, with a persisted-query flag that defaults to
 * false.
 */
package app.settings.model

data class RemoteConfigWrapper(val remoteConfig: RemoteConfig? = null, val isPersistedQueryEnabled: Boolean = false)
