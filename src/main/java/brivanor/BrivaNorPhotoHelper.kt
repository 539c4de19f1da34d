/*
 * Holds a fragment's context, the activity-result launchers for the photo flows, and the view
 * model that photo deletion runs in. The launchers and viewModel are assigned from outside after
 * construction: a null launcher makes its launch call a no-op, while viewModel must be set before
 * deletePhoto runs. openCamera picks a MediaStore uri, records it and hands it to the camera
 * launcher, and launchPhotoEdit passes a uri to PhotoEditActivity; failures are shown through
 * showErrorDialog.
 */
package brivanor

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.resource.StringResources
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import kotlinx.coroutines.launch

internal class BrivaNorPhotoHelper(
    fragment: BrivaNorFragmentV3
) {
    val hostFragment: Fragment = fragment
    /**
     * Read once at construction, so the fragment must already be attached; requireContext throws
     * otherwise.
     */
    val hostContext: Context = fragment.requireContext()

    /**
     * Holds the uri last handed to the camera launcher; null when neither the lookup nor the
     * insert produced one.
     */
    var pendingPhotoUri: Uri? = null
    var permissionLauncher: ActivityResultLauncher<String>? = null
    var cameraLauncher: ActivityResultLauncher<Uri?>? = null
    var galleryLauncher: ActivityResultLauncher<Intent>? = null
    var photoEditLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var viewModel: BrivaNorViewModel

    fun launchPhotoEdit(uri: Uri?, isFromCamera: Boolean) {
        photoEditLauncher?.launch(
            Intent().apply {
                setClass(hostContext, PhotoEditActivity::class.java)
                putExtra("arg_is_from_camera", isFromCamera)
                putExtra("arg_photo_uri", uri)
            }
        )
    }

    fun openCamera() {
        val fileName = "my_photo.jpeg"
        // The insert runs only when findImageUri returns null for the fixed name; the new entry is
        // a JPEG under the pictures relative path.
        val photoUri = MediaStoreImageHelper.findImageUri(hostContext.contentResolver, fileName)
            ?: hostContext.contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, MediaStoreImageHelper.getPicturesRelativePath())
                }
            )
        pendingPhotoUri = photoUri
        try {
            // A launch failure, such as no activity able to handle the capture, becomes an error
            // dialog while pendingPhotoUri stays set.
            cameraLauncher?.launch(photoUri)
        } catch (e: Exception) {
            showErrorDialog(hostContext.getString(StringResources.member_zone_cannot_open_camera))
        }
    }

    /** Deletes the member's photo in the view model's scope (the photo menu's Delete, once confirmed). */
    fun deletePhoto() {
        viewModel.viewModelScope.launch {
            DeleteMemberPhotoCoroutine(false, viewModel)()
        }
    }

    fun showErrorDialog(message: String) {
        val popup =
            NormalCustomPopup.newInstance(message = message)
        popup.onCancel = null
        popup.onConfirm = { popup.dismiss() }
        popup.show(hostFragment.parentFragmentManager, "NormalCustomDialog")
    }
}
