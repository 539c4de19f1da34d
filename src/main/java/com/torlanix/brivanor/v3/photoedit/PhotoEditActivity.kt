package com.torlanix.brivanor.v3.photoedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.LayoutIds
import app.resources.R
import app.ui.binding.PhotoEditorBinding
import ui.photoedit.ClickDispatcher
import ui.photoedit.RefreshOverlayTask
import java.io.File

/**
 * The member photo's check before upload (the member zone's photo helper starts it with the extras
 * "arg_photo_uri" and "arg_is_from_camera"): the picked or taken photo under the crop frame ([PhotoEditorOverlay],
 * which zooms and moves it), with OK, Cancel and, for a camera photo, Retake. It answers with a [PhotoEditResult] code; OK hands
 * back the part of the photo inside the frame under "arg_photo_uri".
 */
class PhotoEditActivity : ComponentActivity() {

    enum class EditAction { Ok, Cancel, Retake }

    enum class PhotoEditResult(val value: Int) {
        Ok(Activity.RESULT_OK),
        Cancel(Activity.RESULT_CANCELED),
        Retake(Activity.RESULT_FIRST_USER),
    }

    private var photoUri: Uri? = null

    private var binding: PhotoEditorBinding? = null

    fun requireBinding(): PhotoEditorBinding = checkNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoUri = intent.getParcelableExtra("arg_photo_uri")
        val isFromCamera = intent.getBooleanExtra("arg_is_from_camera", false)

        val editor = layoutInflater.inflate(LayoutIds.activity_photo_edit, null) as ConstraintLayout
        val binding = PhotoEditorBinding(
            editor,
            editor.findViewById(R.id.photo_edit_action_icon),
            editor.findViewById(R.id.photo_edit_title),
            editor.findViewById(R.id.member_photo_edit_area),
            editor.findViewById(R.id.photo),
            editor.findViewById(R.id.photo_edit_caption),
        )
        this.binding = binding
        binding.photo.setImageURI(photoUri)
        val buttons = LinearLayout(this).apply {
            addView(actionButton(R.string.cancel, EditAction.Cancel))
            if (isFromCamera) {
                addView(actionButton(R.string.photo_edit_retake, EditAction.Retake))
            }
            addView(actionButton(R.string.ok, EditAction.Ok))
        }
        val page = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(editor, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttons)
        }
        setContentView(page)
        // the frame is drawn over the photo once both are laid out
        binding.overlay.post(RefreshOverlayTask(this))
    }

    private fun actionButton(text: Int, action: EditAction): View =
        Button(this).apply {
            setText(text)
            setOnClickListener(if (action == EditAction.Retake) ClickDispatcher(this@PhotoEditActivity, 0) else View.OnClickListener { onEditAction(action) })
        }

    /** Ends the check: OK returns the photo, Retake asks for another camera photo, Cancel drops it. */
    fun onEditAction(action: EditAction) {
        when (action) {
            EditAction.Ok -> setResult(PhotoEditResult.Ok.value, Intent().putExtra("arg_photo_uri", croppedPhoto() ?: photoUri))
            EditAction.Cancel -> setResult(PhotoEditResult.Cancel.value)
            EditAction.Retake -> setResult(PhotoEditResult.Retake.value)
        }
        finish()
    }

    /** The photo inside the crop frame, as shown (zoomed and moved), saved as a JPEG in the cache. */
    private fun croppedPhoto(): Uri? {
        val binding = binding ?: return null
        val overlay = binding.overlay
        val drawable = binding.photo.drawable as? BitmapDrawable ?: return null
        if (overlay.overlayWidth <= 0f) return null
        val shown = Matrix(binding.photo.imageMatrix).apply { postConcat(binding.photo.matrix) }
        val toDrawable = Matrix().also { shown.invert(it) }
        val frame = RectF(0f, PhotoEditorOverlay.cropTop(overlay), overlay.overlayWidth, PhotoEditorOverlay.cropBottom(overlay))
        toDrawable.mapRect(frame)
        val bitmap = drawable.bitmap
        val ratio = bitmap.width.toFloat() / drawable.intrinsicWidth
        val left = (frame.left * ratio).toInt().coerceIn(0, bitmap.width - 1)
        val top = (frame.top * ratio).toInt().coerceIn(0, bitmap.height - 1)
        val right = (frame.right * ratio).toInt().coerceIn(left + 1, bitmap.width)
        val bottom = (frame.bottom * ratio).toInt().coerceIn(top + 1, bitmap.height)
        val file = File(cacheDir, "member_photo_edit.jpeg")
        file.outputStream().use {
            Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return Uri.fromFile(file)
    }
}
