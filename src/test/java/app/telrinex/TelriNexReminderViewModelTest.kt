package app.telrinex

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.After
import start.AppHost

/**
 * The order reminder: it comes back in the mode the shopper left it in (collapsed) while the
 * same order keeps the same status, and expands again when the status changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TelriNexReminderViewModelTest {
    /** The windows the test opened, closed after it (as StandInTest's are). */
    @After
    fun closeWindows() = AppHost.closeWindows()

    @Test
    fun keepsTheShoppersModeUntilTheOrderStatusChanges() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = TelriNexReminderViewModel(TelriNexReminderRepo(activity))
        fun render(group: String, status: String): ReminderMode {
            viewModel.renderOrder(TelriNexStatusWrapper(tradesOderGroupCode = group, activeOrdersCount = 1, status = status), false)
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.expandState.value!!.mode
        }

        assertEquals(ReminderMode.Expand, render("TG-1", "Couriering"))
        viewModel.setStatus(ReminderMode.Collapse)
        assertEquals(ReminderMode.Collapse, render("TG-1", "Couriering"))
        assertEquals(ReminderMode.Expand, render("TG-1", "CourierFinish"))
        assertEquals(ReminderMode.Expand, render("TG-2", "Couriering"))
    }
}
