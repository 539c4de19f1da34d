package melrabex

/**
 * What the main page's screenshot request dialog reaches the main activity through
 * (ScreenshotRequestDialog.listener; app.resource.MainActivityHolder holds the activity).
 */
interface MainActivityListener
