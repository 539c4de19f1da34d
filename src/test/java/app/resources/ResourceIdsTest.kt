/*
 * Checks under Robolectric, with a plain Application, that the ids kept in LayoutIds, StringIds,
 * AnimationIds, StyleIds and ViewIds name the expected type/entry pairs and also load: a string's
 * value is read, an animation is parsed, and a layout is inflated under the app theme so its view
 * ids can be found. A second test goes through every icon_ field of R.string and requires each
 * value to be a single code point. It then asserts that each listed pair of colours resolves to
 * two different values.
 */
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

/** The ids the tree's holder classes hold reach the same resources in the packed table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    /**
     * The Robolectric application; both tests read resources through it.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun holderIdsResolveToTheirResources() {
        val res = context.resources
        // Type and entry name are joined into one string, for example "layout/activity_main", so a
        // wrong id shows both halves in a single failure message.
        assertEquals("layout/activity_main", res.getResourceTypeName(LayoutIds.activity_main) + "/" +
            res.getResourceEntryName(LayoutIds.activity_main))
        assertEquals("string/app_name", res.getResourceTypeName(StringIds.app_name) + "/" +
            res.getResourceEntryName(StringIds.app_name))
        // The value is compared as well as the name, so the id must reach real content.
        assertEquals("TorlaNix", context.getString(StringIds.app_name))
        // anim is built at 0x7f14 and moved to 0x7f01, where AnimationIds holds it
        assertEquals("anim/fade_in", res.getResourceTypeName(AnimationIds.fade_in) + "/" +
            res.getResourceEntryName(AnimationIds.fade_in))
        // Parsing the anim XML throws if the id does not lead to a loadable animation.
        AnimationUtils.loadAnimation(context, AnimationIds.fade_in)

        // The layout is inflated under the app theme so that any theme attributes it refers to can
        // resolve.
        val themed = ContextThemeWrapper(context, StyleIds.Theme_TorlaNix)
        val root = LayoutInflater.from(themed).inflate(LayoutIds.activity_main, null)
        assertEquals(ViewIds.activity_main_root_view, root.id)
        // findViewById gives null when no view has the id, and `is Toolbar` is false for null, so
        // this checks both that the view exists and that it is a Toolbar.
        assertTrue(root.findViewById<Toolbar>(ViewIds.activity_main_toolbar) is Toolbar)
    }

    /** Placeholder art (README, Resources): each icon is one glyph, texts differ from what they are drawn on, a pair's states differ. */
    @Test
    fun iconsAreOneGlyphAndColoursTellThingsApart() {
        // (Material's icon_content_description is a label, no icon)
        R.string::class.java.fields.filter { it.name.startsWith("icon_") && it.name != "icon_content_description" }.forEach {
            // getInt(null) reads the static field, which holds the string's resource id.
            val icon = context.getString(it.getInt(null))
            // Code points are counted rather than chars, so a glyph stored as a surrogate pair
            // (length 2) still counts as 1; the message names the field and its value.
            assertEquals(it.name + " = " + icon, 1, icon.codePointCount(0, icon.length))
        }
        // Each pair is (a, b), and the failure message is a's entry name.
        listOf(
            R.color.font_navi to R.color.bg_navi, R.color.bg_navi_icon to R.color.bg_navi,
            R.color.default_sub_theme_color to R.color.default_main_theme_color, R.color.black_900 to R.color.black_100,
            R.color.cms_color_black_20 to R.color.cms_color_black_94, R.color.sidebar_item_background to R.color.sidebar_item_selected_background,
            R.color.cms_color_regularRed_alpha_60 to R.color.cms_color_regularRed_alpha_8,
            R.color.category_tree_item_pressed to R.color.category_tree_item_unpressed, R.color.facebook_btn_normal to R.color.facebook_btn_pressed,
            R.color.shoppingcart_qty_btn_enable to R.color.shoppingcart_qty_btn_disable,
            R.color.icon_text_shoppingcart_activities_enable to R.color.icon_text_shoppingcart_activities_disable,
        ).forEach { (a, b) ->
            assertTrue(context.resources.getResourceEntryName(a), context.getColor(a) != context.getColor(b))
        }
    }
}
