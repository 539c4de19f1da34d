/*
 * Carries out the chosen photo action for the member zone, using the fragment's photoHelper for
 * context, launchers and actions. Camera checks the camera permission and then either shows a
 * rationale dialog, asks for the permission, or opens the camera. Gallery picks an intent by SDK
 * level and reports a failed launch through an error dialog. Delete asks for confirmation and
 * calls photoHelper.deletePhoto() only on the positive button.
 */
package brivanor

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.camera.core.impl.utils.futures.BundleOfTwoStrings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.DialogHelper
import app.brilavia.EmptyDialogClickListener
import app.resource.StringResources
import app.settings.AppConfig
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/**
 * A function object, so it can be passed wherever a (PhotoOption) -> Unit callback is expected.
 */
class PhotoOptionHandler(val fragment: BrivaNorFragmentV3) : (PhotoOption) -> Unit {
    override fun invoke(type: PhotoOption) {
        val photoHelper = fragment.photoHelper
        val context = photoHelper.hostContext
        val lifecycleOwner = photoHelper.hostFragment
        when (type) {
            PhotoOption.Camera -> {
                // The camera opens only with the permission already granted; otherwise this tap
                // only leads to a permission request, and opening the camera after a grant is left
                // to whatever handles permissionLauncher's result.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    // 檢查是否應該顯示權限請求理由
                    if (ActivityCompat.shouldShowRequestPermissionRationale(lifecycleOwner.requireActivity(), Manifest.permission.CAMERA)) {
                        // 顯示自訂對話框解釋為什麼需要權限
                        DialogHelper.showDialog( context, title = context.getString(StringResources.camera_permission_allow_dialog_title), message = context.getString(StringResources.member_zone_request_camera_permission_message, AppConfig.cacheBrandName), posButtonWording = context.getString(StringResources.camera_permission_allow_dialog_btn), positiveListener = { _, _ -> photoHelper.permissionLauncher?.launch(Manifest.permission.CAMERA) }, negativeListener = EmptyDialogClickListener() )
                    } else {
                        // 直接請求權限
                        photoHelper.permissionLauncher?.launch(Manifest.permission.CAMERA)
                    }
                } else {
                    // If permissionLauncher or galleryLauncher is null, its launch is skipped
                    // without any message to the user.
                    photoHelper.openCamera()
                }
            }
            PhotoOption.Gallery -> {
                try {
                    val intent = if (Build.VERSION.SDK_INT >= 33) { // 使用新的 Photo Picker API (Android 13+)
                        Intent(MediaStore.ACTION_PICK_IMAGES)
                    } else { // 使用傳統的 Intent.ACTION_PICK
                        Intent(Intent.ACTION_PICK).apply { this.type = "image/*" }
                    }

                    // The catch covers a failure thrown by launch, such as no app handling the
                    // picker intent, and turns it into an error dialog instead of a crash.
                    photoHelper.galleryLauncher?.launch(intent)
                } catch (e: Exception) { // 處理無法開啟相簿的情況
                    val errorMessage = context.getString(StringResources.member_zone_no_gallery_message)

                    photoHelper.showErrorDialog(errorMessage)
                }
            }
            PhotoOption.Delete -> {
                // 顯示刪除確認對話框
                val activity = lifecycleOwner.requireActivity()
                val message = context.getString(StringResources.member_zone_delete_photo_confirm_title)
                val positiveButton = activity.getString(StringResources.ok)
                val negativeButton = context.getString(StringResources.cancel)
                val dialog = AlertDialogFragment()
                // The dialog gets its text and buttons only through this bundle: the title is
                // null, the message asks for confirmation, and cancelable is false.
                val bundle = BundleOfTwoStrings.of("title", null, "message", message)
                bundle.putBoolean("cancelable", false)
                bundle.putString("positiveButtonText", positiveButton)
                bundle.putString("negativeButtonText", negativeButton)
                dialog.arguments = bundle
                dialog.positiveListener = DialogInterface.OnClickListener { _, _ ->
                    photoHelper.deletePhoto()
                }
                // The negative listener does nothing, so Cancel leaves the photo untouched.
                dialog.negativeListener = DialogInterface.OnClickListener { _, _ -> }
                // Shown on the activity's fragment manager under a fixed tag, not on the
                // fragment's child manager.
                dialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
            }
        }
    }
}
