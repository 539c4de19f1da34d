/*
 * Handles WebView download requests by handing http and https URLs to the system DownloadManager,
 * which saves each file into the public Downloads directory. URLs that match a blacklist pattern,
 * or that use any other scheme, are ignored.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import java.io.File

class DownloadStartListener(
    private val context: Context,
    private val blackList: List<String>,
    private val onDownloadStart: () -> Unit,
    private val onError: (Throwable) -> Unit
) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        val safeUrl = url.orEmpty()
        // Each pattern is compiled as a regex and must match the whole URL, not just a part of it,
        // and a null URL is tested as an empty string.
        val inBlackList = blackList.any { pattern ->
            pattern.toRegex().matches(safeUrl)
        }
        if (!inBlackList) {
            try {
                val uri = Uri.parse(url)
                if (uri.scheme == "http" || uri.scheme == "https") {
                    enqueueDownload(uri, contentDisposition, mimetype)
                }
            } catch (e: Throwable) {
                // Parse or enqueue failures are passed to onError, and onDownloadStart is then not
                // called.
                onError(e)
            }
        }
    }

    private fun enqueueDownload(uri: Uri, contentDisposition: String?, mimeType: String?) {
        val uriStr = uri.toString()
        val request = DownloadManager.Request(uri)
        // The file name is guessed from the URL, the Content-Disposition header and the MIME type.
        val downloadPath = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            URLUtil.guessFileName(
                uriStr,
                contentDisposition,
                mimeType
            )
        )
        // The WebView's cookies for this URL are forwarded, so downloads that need a logged-in
        // session can still succeed.
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(uriStr))
        request.setNotificationVisibility(
            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
        )
        request.setDestinationUri(Uri.fromFile(downloadPath))
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        downloadManager?.enqueue(request)

        // This runs after the enqueue step, but only for URLs that passed both the blacklist check
        // and the scheme check.
        onDownloadStart()
    }
}
