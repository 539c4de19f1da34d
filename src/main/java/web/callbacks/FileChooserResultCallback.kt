/*
 * Answers a pending web file-chooser request for the live chat activity from an activity result.
 */
package web.callbacks

import android.app.Activity
import android.net.Uri
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.torlanix.web.LiveChatWebViewActivity

class FileChooserResultCallback(private val activity: LiveChatWebViewActivity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Only an OK result is parsed into URIs; any other result answers with an empty array, so
        // the pending chooser still gets a reply.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            )
        } else {
            activity.filePathCallback?.onReceiveValue(arrayOf<Uri>())
        }
        // Cleared after answering so a later result does not answer the same callback again.
        activity.filePathCallback = null
    }
}
