package app.resources

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import app.resource.AnimationIds
import app.resource.LayoutIds
import app.resource.StyleIds
import app.resource.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ids the first commit's holder classes hold reach the same resources in the packed table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun holderIdsResolveToTheirResources() {
        val res = context.resources
        assertEquals("layout/activity_main", res.getResourceTypeName(LayoutIds.activity_main) + "/" +
            res.getResourceEntryName(LayoutIds.activity_main))
        assertEquals("string/app_name", res.getResourceTypeName(StringIds.app_name) + "/" +
            res.getResourceEntryName(StringIds.app_name))
        assertEquals("TorlaNix", context.getString(StringIds.app_name))
        // anim is built at 0x7f14 and moved to 0x7f01, where AnimationIds holds it
        assertEquals("anim/fade_in", res.getResourceTypeName(AnimationIds.fade_in) + "/" +
            res.getResourceEntryName(AnimationIds.fade_in))
        AnimationUtils.loadAnimation(context, AnimationIds.fade_in)

        val themed = ContextThemeWrapper(context, StyleIds.Theme_TorlaNix)
        val root = LayoutInflater.from(themed).inflate(LayoutIds.activity_main, null)
        assertEquals(ViewIds.activity_main_root_view, root.id)
        assertTrue(root.findViewById<Toolbar>(ViewIds.activity_main_toolbar) is Toolbar)
    }
}
