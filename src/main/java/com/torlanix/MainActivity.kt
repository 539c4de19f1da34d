package com.torlanix

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.resource.BackPressExitState
import app.resource.LayoutIds
import app.resource.ViewIds
import com.torlanix.activity.NyActionBarActivity

/**
 * The app's main screen, which the welcome page starts once the start-up data is in: the toolbar
 * and the content frame for the shop's main page and the pages opened from the bars.
 */
class MainActivity : NyActionBarActivity() {

    @JvmField
    var isPostNotificationRequested = false

    @JvmField
    var isScreenshotRequestShown = false

    @JvmField
    var screenshotPermissionRequested = false

    /** The "press back again to leave" state of the main back press (MainBackPressHandler). */
    @JvmField
    val backPressExitState = BackPressExitState()

    /** The page shown in the content frame, if any. */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(ViewIds.content_frame)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_main)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.activity_main_toolbar))
    }
}
