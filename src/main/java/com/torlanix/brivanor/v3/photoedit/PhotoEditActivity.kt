package com.torlanix.brivanor.v3.photoedit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import app.resource.LayoutIds
import app.resources.R

/**
 * The member photo's check before upload (the member zone's photo helper starts it with the extras
 * "arg_photo_uri" and "arg_is_from_camera"): the picked or taken photo with OK, Cancel and, for a camera photo,
 * Retake. It answers with a [PhotoEditResult] code; OK hands the photo back under "arg_photo_uri".
 */
class PhotoEditActivity : ComponentActivity() {

    enum class EditAction { Ok, Cancel, Retake }

    enum class PhotoEditResult(val value: Int) {
        Ok(Activity.RESULT_OK),
        Cancel(Activity.RESULT_CANCELED),
        Retake(Activity.RESULT_FIRST_USER),
    }

    private var photoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoUri = intent.getParcelableExtra("arg_photo_uri")
        val isFromCamera = intent.getBooleanExtra("arg_is_from_camera", false)

        val photo = ImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageURI(photoUri)
        }
        val buttons = LinearLayout(this).apply {
            addView(actionButton(R.string.cancel, EditAction.Cancel))
            if (isFromCamera) {
                addView(actionButton(R.string.photo_edit_retake, EditAction.Retake))
            }
            addView(actionButton(R.string.ok, EditAction.Ok))
        }
        val page = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(photo, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttons)
        }
        val root = layoutInflater.inflate(LayoutIds.activity_photo_edit, null) as FrameLayout
        root.addView(page)
        setContentView(root)
    }

    private fun actionButton(text: Int, action: EditAction): View =
        Button(this).apply {
            setText(text)
            setOnClickListener { onEditAction(action) }
        }

    /** Ends the check: OK returns the photo, Retake asks for another camera photo, Cancel drops it. */
    fun onEditAction(action: EditAction) {
        when (action) {
            EditAction.Ok -> setResult(PhotoEditResult.Ok.value, Intent().putExtra("arg_photo_uri", photoUri))
            EditAction.Cancel -> setResult(PhotoEditResult.Cancel.value)
            EditAction.Retake -> setResult(PhotoEditResult.Retake.value)
        }
        finish()
    }
}
