/*
 * On each ShowAd emission, stores the wrapper's update timestamp and the current time as the last
 * show in CalleNixPrefs, and lowers the daily display count by one. It then shows a new CalleNix
 * dialog and keeps it on the activity.
 */
package app.resource

import androidx.lifecycle.Observer
import app.cookie.CalleNixPrefs
import com.torlanix.MainActivity
import com.torlanix.callenix.CalleNix

class CalleNixObserver(val mainActivity: MainActivity) : Observer<ShowAd> {
    override fun onChanged(showAd: ShowAd) {
        CalleNixPrefs.getInstance(mainActivity).apply {
            updateTimestamp = showAd.calleNixWrapper.updateTimestamp
            saveLastShow(System.currentTimeMillis())
            displayFrequencyPerDay = displayFrequencyPerDay - 1
        }
        mainActivity.calleNix =
            showAd.calleNixWrapper.run {
                CalleNix.newInstance(this).apply {
                    show(mainActivity.supportFragmentManager, "")
                }
            }
    }
}
