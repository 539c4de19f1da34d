package com.torlanix.referee

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.AppHost
import org.junit.After

/** The employee referral popup shows the employee's name and a QR code of the employee's referral code. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EmployeeReferralCodePopupTest {
    /** The windows the test opened, closed after it (as StandInTest's are). */
    @After
    fun closeWindows() = AppHost.closeWindows()

    @Test
    fun showsTheEmployeeAndTheReferralQrCode() {
        // the app as a device starts it (its environment, settings and theme)
        AppHost.startApp()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity))
        val popup = EmployeeReferralCodePopup().apply {
            arguments = Bundle().apply {
                putString("arg_employee_name", "Chen Wei")
                putString("arg_employee_code", "E042")
                putString("arg_employee_referral_code", "https://shop.example/ref/E042")
            }
        }
        popup.show(activity.supportFragmentManager, "EmployeeReferralCodePopup")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        assertEquals("Chen Wei", popup.binding.name.text.toString())
        assertNotNull(popup.binding.qrCodeImage.drawable)
        popup.binding.closeBtn.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(false, popup.isAdded)
    }
}
