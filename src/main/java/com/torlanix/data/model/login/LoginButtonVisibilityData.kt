package com.torlanix.data.model.login

/**
 * Which social login buttons the login page shows, from the remote config's login display
 * settings (Android_remoteConfig_loginButtonVisibilityQuery): Facebook and LINE.
 */
data class LoginButtonVisibilityData(
    val isEnableFaceBookLogin: Boolean,
    val isEnableLineLogin: Boolean
)
