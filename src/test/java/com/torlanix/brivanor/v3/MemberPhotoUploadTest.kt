package com.torlanix.brivanor.v3

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.content.ComponentName
import android.content.IntentFilter
import android.provider.MediaStore
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.resource.StringResources
import app.route.contentRedirectRouteFull
import com.torlanix.ContentFragmentHolderActivity
import org.robolectric.shadows.ShadowToast
import app.api.StandInHosts
import app.resource.AppContextHolder
import app.resource.ViewIds
import app.resources.R
import backend.ShopBackend
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.AppHost
import start.SignedInTest
import java.io.File

/**
 * In the member zone (opened by the member tab's link), a member photo picked from the gallery and cropped on
 * the photo edit page is uploaded on its OK: the upload form from startUploadMemberPhoto, the photo posted to the
 * storage, checkMemberPhotoUpload; the card row then shows the photo in place of the name's first letter. The photo's
 * delete, confirmed, removes it (removeMemberPhoto): the zone says so and shows the first letter again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberPhotoUploadTest : SignedInTest() {
    override fun open(): ShopBackend =
        AppHost.openApp().also { AppContextHolder.context = RuntimeEnvironment.getApplication(); AppHost.prepareDevice() }

    @Test
    fun theCroppedPhotoIsUploadedAndShownThenDeleted() {
        // the card row shows at a CRM shop (as the welcome load saves the contract)
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
            .edit().putBoolean("com.torlanix.shopapp.iscrmenabled", true).commit()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        // the device's photo picker
        val picker = ComponentName("com.android.photopicker", "com.android.photopicker.PhotopickerActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(picker)
        shadowOf(app.packageManager).addIntentFilterForActivity(picker, IntentFilter(MediaStore.ACTION_PICK_IMAGES).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // the member zone as the member tab opens it
        val activity = AppHost.openLink<ContentFragmentHolderActivity> {
            contentRedirectRouteFull("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(it, null)
        }
        val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as BrivaNorFragmentV3
        StandInHosts.idleWhile { fragment.memberCard.itemView.visibility != View.VISIBLE }
        ShadowLooper.idleMainLooper()
        val row = fragment.memberCard.binding
        assertEquals(View.VISIBLE, row.memberNameFirst.visibility)

        // the gallery's pick goes to the photo edit page
        row.memberPhotoEditArea.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).requireViewById<View>(ViewIds.gallery).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val picked = Uri.parse("content://media/picked/1")
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        val editIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(picked, editIntent.getParcelableExtra("arg_photo_uri", Uri::class.java))
        // the picked photo set as decoded (Robolectric's JVM can't open it from its link)
        val edit = Robolectric.buildActivity(PhotoEditActivity::class.java, Intent(editIntent).apply { removeExtra("arg_photo_uri") })
            .setup().visible().get()
        edit.requireBinding().photo.setImageBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888))
        ShadowLooper.idleMainLooper()
        val buttons = (edit.requireBinding().root.parent as LinearLayout).getChildAt(1) as LinearLayout
        (0 until buttons.childCount).map { buttons.getChildAt(it) as Button }.single { it.text.toString() == edit.getString(R.string.ok) }.performClick()
        val cropped = shadowOf(edit).resultIntent
        val croppedFile = File(cropped.getParcelableExtra("arg_photo_uri", Uri::class.java)!!.path!!)
        // the cropped photo read through the content resolver (this JVM doesn't let Robolectric open it as a file)
        shadowOf(activity.contentResolver).registerInputStreamSupplier(Uri.fromFile(croppedFile)) { croppedFile.inputStream() }

        shadowOf(activity).receiveResult(editIntent, shadowOf(edit).resultCode, cropped)
        StandInHosts.idleWhile { row.memberNameFirst.visibility == View.VISIBLE }
        ShadowLooper.idleMainLooper()

        assertEquals(View.GONE, row.memberNameFirst.visibility)
        assertArrayEquals(croppedFile.readBytes(), backend.memberPhoto(1001))

        // the photo's popup, now with a photo: its delete, once confirmed, removes it; the zone says so and shows the letter again
        row.memberPhotoEditArea.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).requireViewById<View>(ViewIds.delete).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile { row.memberNameFirst.visibility != View.VISIBLE }
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, row.memberNameFirst.visibility)
        assertEquals(null, backend.memberPhoto(1001))
        assertEquals(activity.getString(StringResources.member_zone_delete_photo_success), ShadowToast.getTextOfLatestToast())
    }
}
