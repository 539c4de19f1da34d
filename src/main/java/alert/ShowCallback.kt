package alert

/** Told when something is to be shown (ScreenshotDetector: a screenshot of the page was taken). */
interface ShowCallback {
    fun onShow()
}
