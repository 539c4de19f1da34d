package com.torlanix.brivanor.v3

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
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
 * Job 43: a member photo picked from the gallery and cropped on the photo edit page is uploaded on its OK: the upload
 * form from startUploadMemberPhoto, the photo posted to the storage, checkMemberPhotoUpload; the member zone's card row
 * then shows the photo in place of the name's first letter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberPhotoUploadTest : SignedInTest() {
    override fun open(): ShopBackend =
        AppHost.openApp().also { AppContextHolder.context = RuntimeEnvironment.getApplication(); AppHost.prepareDevice() }

    @Test
    fun theCroppedPhotoIsUploadedAndShown() {
        // the card row shows at a CRM shop (as the welcome load saves the contract)
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
            .edit().putBoolean("com.torlanix.shopapp.iscrmenabled", true).commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = BrivaNorFragmentV3()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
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
    }
}
