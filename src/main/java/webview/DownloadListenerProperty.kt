package webview

import app.download.DownloadStartListener

/**
 * Hands the managed web view the download listener its view model holds at the time of the download (read on
 * every call, so one attached later is used too).
 */
internal class DownloadListenerProperty(
    private val viewModel: WebViewModel
) : () -> DownloadStartListener? {
    override fun invoke(): DownloadStartListener? = viewModel.downloadListener
}
