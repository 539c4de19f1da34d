/*
 * Handles the referral-code lookup result in the popup sequence. A non-null RefereeInsertWrapper
 * is stored on PopupDispatcher and queued as the EmployeeReferralCode popup, and its names are
 * saved to EmailNotifyPrefs when both are present. Then the permission step is marked done, the
 * dispatcher advanced and the ScanCodeStore reset.
 */
package com.torlanix

import app.config2.ScanCodeStore
import app.errorhandling.LoggingDisposableSubscriber
import app.notify.EmailNotifyPrefs
import referee.RefereeInsertWrapper

class ReferralCodeSubscriber(
    val activity: MainActivity,
    val callback: ScanCodeStore
) : LoggingDisposableSubscriber<Any?>() {

    override fun onError(t: Throwable) {
        activity.popupDispatcher.isPermissionChecked = true
        activity.popupDispatcher.dispatchNext()
        callback.reset()
    }

    override fun onNext(obj: Any?) {
        // A null result returns here without marking the step done, advancing the dispatcher or
        // resetting the callback.
        val wrapper = obj as RefereeInsertWrapper? ?: return

        // Both names must be non-empty for either one to be saved.
        if (wrapper.locationName.isNotEmpty() && wrapper.employeeName.isNotEmpty()) {
            val prefs = EmailNotifyPrefs(activity)
            prefs.setNewRefereeStore(wrapper.locationName)
            prefs.setNewRefereeName(wrapper.employeeName)
        }

        activity.popupDispatcher.isPermissionChecked = true
        PopupDispatcher.referralCodeData = wrapper

        PopupDispatcher.enqueue(PopupDispatcher.PopupType.EmployeeReferralCode)

        activity.popupDispatcher.dispatchNext()
        callback.reset()
    }
}
