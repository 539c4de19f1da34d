package com.torlanix

import app.errorhandling.LoggingDisposableSubscriber
import app.forcelogout.ForceLogoutHelper
import app.helper.FeatureFlags
import app.navigation.ToastUtils
import welcome.AnnouncementResult

/**
 * The main page's start-up announcement and forced-logout answer (Function2BiFunction's zip of the
 * two lists): queues the first announcement to show (one sent "Once" shows once per id) and, for a
 * signed-in member on a listed app version, the forced logout; then the start-up checks that wait
 * on this answer (network, settings) are done and the next popup may show.
 */
class AnnouncementSubscriber(val activity: MainActivity) : LoggingDisposableSubscriber<Any?>() {

    override fun onError(t: Throwable) {
        done()
    }

    override fun onNext(obj: Any?) {
        val result = obj as AnnouncementResult
        val prefs = activity.appPreferences.sharedPreferences
        val announcement = result.announcementList.firstOrNull {
            it != null && !it.message.isNullOrEmpty() &&
                !(it.frequency.equals("Once", true) && prefs.getBoolean(SHOWN_KEY + it.announcementId, false))
        }
        if (announcement != null) {
            prefs.edit().putBoolean(SHOWN_KEY + announcement.announcementId, true).apply()
            PopupDispatcher.announcementType = announcement.code
            PopupDispatcher.announcementMessage = announcement.message
            PopupDispatcher.enqueue(PopupDispatcher.PopupType.Announcement)
        }
        if (FeatureFlags.isLoggedIn()) {
            val appVersion = ToastUtils.getAppVersionName()
            val logout = result.forceLogoutList.firstOrNull { ForceLogoutHelper.isSameVersion(appVersion, it?.Version.orEmpty()) }
            if (logout != null) {
                PopupDispatcher.forceLogoutMessage = logout.Message.orEmpty()
                PopupDispatcher.enqueue(PopupDispatcher.PopupType.ForceLogout)
            }
        }
        done()
    }

    private fun done() {
        activity.popupDispatcher.apply {
            isNetworkChecked = true
            isConfigLoaded = true
            dispatchNext()
        }
    }

    private companion object {
        const val SHOWN_KEY = "com.torlanix.announcement.shown."
    }
}
