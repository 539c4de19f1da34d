/*
 * Serves two roles depending on what owner is. As an activity result callback it passes the URIs
 * picked in a file chooser, or an empty array otherwise, to the web view fragment's pending
 * callback. As a Flowable source it fetches member present validation on the IO dispatcher and
 * emits the result on the main thread. Each role casts owner to the type it needs, so one instance
 * only works for one role.
 */
package app.memberbinding

import app.api.continuation.WebApiClient
import app.errorhandling.ErrorHandler
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FileChooserResultHandler(owner: Any) : androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>,
    io.reactivex.FlowableOnSubscribe<com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation> {

    private val owner: Any = owner

    override fun onActivityResult(activityResult: androidx.activity.result.ActivityResult): Unit {
        val fragment = owner as com.torlanix.web.WebViewWithControlsFragment
        if (activityResult.resultCode == android.app.Activity.RESULT_OK) {
            if (fragment.fileChooserCallback != null) {
                fragment.fileChooserCallback!!.onReceiveValue(
                    android.webkit.WebChromeClient.FileChooserParams.parseResult(
                        activityResult.resultCode,
                        activityResult.data
                    )
                )
            }
        } else {
            if (fragment.fileChooserCallback != null) {
                // A cancelled or failed pick still answers the callback with an empty array, so
                // the web view is not left waiting.
                fragment.fileChooserCallback!!.onReceiveValue(arrayOf<android.net.Uri>())
            }
        }
        // Cleared on every result so each pending callback is answered at most once.
        fragment.fileChooserCallback = null
    }

    override fun subscribe(emtter: FlowableEmitter<MemberPresentValidation>) {
        val owner = owner as MemberBindingRepo
        // The scope is not tied to any lifecycle; the request is cancelled when the
        // subscriber is gone.
        val job = CoroutineScope(Dispatchers.IO).launch {
            try {
                val dataSource = owner.dataSource
                val result = WebApiClient.getMemberPresentValidation(dataSource.getMinAppVersion(),
                    RequestPresentType.OpenCard.value)
                withContext(Dispatchers.Main) {
                    emtter.onNext(result)
                }
            } catch (ex: Throwable) {
                ErrorHandler.handleError(ex)
                // tryOnError avoids an undeliverable error when the subscriber has already
                // cancelled.
                emtter.tryOnError(ex)
            }
        }
        emtter.setCancellable { job.cancel() }
    }
}
