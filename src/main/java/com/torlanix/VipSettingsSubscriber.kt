/*
 * Applies the VIP member display settings result. It copies the settings' flags into AppConfig,
 * stores the whole object as JSON in member prefs and sets AppConfig.isInfoSecurityEnable. When
 * info security is on and the screenshot-detection permission was neither requested before nor
 * granted, it queues the MelraBex popup. Success and error both end by marking the version step
 * done and advancing the dispatcher.
 */
package com.torlanix

import app.helper.PermissionRequester
import app.settings.AppConfig
import com.google.gson.Gson
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import app.errorhandling.LoggingDisposableSubscriber

class VipSettingsSubscriber(val activity: MainActivity) : LoggingDisposableSubscriber<Any?>() {
    /**
     * On error, the AppConfig flags and isInfoSecurityEnable are left unchanged; only the step is
     * completed.
     */
    override fun onError(t: Throwable) {
        activity.popupDispatcher.isVersionChecked = true
        activity.popupDispatcher.dispatchNext()
    }

    override fun onNext(obj: Any?) {
        // Stays false for a null result, so a missing payload turns info security off below.
        var secureCheck = false
        val settings = obj as VIPMemberDisplaySettingsData?
        if (settings != null) {
            secureCheck = settings.IsInfoSecurityEnable
            AppConfig.setMemberFlagB(settings.isEnableMembershipCard)
            AppConfig.setMemberPrivacyFlag(settings.isEnableStoredValue)
            AppConfig.applyWalletSetting(settings.walletSettingData)
            AppConfig.setSettingFlag(settings.isEnableStampPoint)

            // The full object is kept as JSON, not just the flags applied above.
            val json = Gson().toJson(settings)
            AppConfig.getMemberPrefs2().vipMemberDisplaySettings = json
        }

        AppConfig.isInfoSecurityEnable = secureCheck
        if (secureCheck) {
            // The stored request flag defaults to false when the key is absent, and it is copied
            // onto the activity.
            activity.screenshotPermissionRequested = activity.appPreferences.sharedPreferences
                .getBoolean("com.torlanix.reuqest.screenshot.detect.permission", false)
            val hasPermission = activity.permissionChecker.isGranted(PermissionRequester.screenshotPermission)

            // Queued only when the permission was never requested and is not granted. A permission
            // that was requested but not granted is not asked for again here.
            if (!activity.screenshotPermissionRequested && !hasPermission) {
                PopupDispatcher.enqueue(PopupDispatcher.PopupType.MelraBex)
            }
        }
        activity.popupDispatcher.isVersionChecked = true
        activity.popupDispatcher.dispatchNext()
    }
}
