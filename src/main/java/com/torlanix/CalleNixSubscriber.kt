/*
 * Handles the popup-ad result for the main screen's popup queue. It marks the login step done and
 * decides, from the stored update timestamp, the last-show day and the remaining per-day count,
 * whether to store the wrapper and enqueue the Ad popup. Every branch of onNext and onError ends
 * by asking the dispatcher for its next popup.
 */
package com.torlanix

import app.cookie.CalleNixPrefs
import app.errorhandling.LoggingDisposableSubscriber
import com.torlanix.callenix.CalleNixWrapper
import java.util.Calendar

/**
 * Decides whether the popup ad is queued, keeping a per-day display count in CalleNixPrefs.
 */
class CalleNixSubscriber(val activity: MainActivity) : LoggingDisposableSubscriber<Any?>() {
    override fun onError(t: Throwable) {

        // A failed request takes the same closing steps as success: the step is marked done and
        // the queue moves on, but no ad is queued.
        activity.popupDispatcher.isLoginChecked = true
        activity.popupDispatcher.dispatchNext()
    }

    override fun onNext(obj: Any?) {
        // A result that is not a CalleNixWrapper, including null, throws here because the cast
        // target is non-nullable.
        val adPopupWrapper = obj as CalleNixWrapper

        activity.popupDispatcher.isLoginChecked = true
        val prefs = CalleNixPrefs.getInstance(activity)
        val contentFragment = activity.currentFragment
        // The ad is considered only when no content fragment is visible and the wrapper has
        // content. Otherwise nothing is queued and control falls through to dispatchNext.
        if ((contentFragment == null || !contentFragment.isVisible) && !adPopupWrapper.content.isEmpty()) {
            // A matching stored timestamp means the daily count carries over. A different
            // timestamp resets the count to timesPerDay in the else branch and queues the ad.
            if (prefs.updateTimestamp.equals(adPopupWrapper.updateTimestamp)) {
                val timesPerDays = adPopupWrapper.timesPerDay
                val lastShowTime = prefs.getSharedPrefsCalleNixLastShowTimeTime()
                // The year and the day of the year are compared
                val shownToday = lastShowTime != null &&
                    Calendar.getInstance().let { now ->
                        val last = Calendar.getInstance().apply { timeInMillis = lastShowTime }
                        now.get(Calendar.YEAR) == last.get(Calendar.YEAR) &&
                            now.get(Calendar.DAY_OF_YEAR) == last.get(Calendar.DAY_OF_YEAR)
                    }
                // On the first check of a new calendar day the count is refilled, e.g. a
                // timesPerDay of 3 is stored as 3. If the ad was already shown today and the count
                // is 0 or less, it is skipped and the queue advances at once.
                if (!shownToday) {
                    prefs.displayFrequencyPerDay = timesPerDays
                } else if (prefs.displayFrequencyPerDay <= 0) {
                    activity.popupDispatcher.dispatchNext()
                    return
                }
            } else {
                val timesPerDays = adPopupWrapper.timesPerDay
                prefs.displayFrequencyPerDay = timesPerDays
            }
            // The wrapper is set on PopupDispatcher before the Ad type is enqueued.
            PopupDispatcher.adPopupWrapper = adPopupWrapper
            PopupDispatcher.enqueue(PopupDispatcher.PopupType.Ad)
        }

        activity.popupDispatcher.dispatchNext()
    }

}
