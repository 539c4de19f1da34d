package app.analytics

import app.config.AppEnvironment
import app.section.base.SectionBase
import appmodule.AppModule

/**
 * The feature modules as the main tabs read them: each is the first provider of its type among
 * those NyApp loaded into [module.AnalyticsHolder] at start (NyApp stops the start when one is
 * missing, so they are there once the app runs).
 */
object AnalyticsHolder {

    /** The hot-sale ranking module (its tab fragment's class name). */
    @JvmStatic
    val rankingModule: AppModule
        get() = module.AnalyticsHolder.getServices().filterIsInstance<AppModule>().first()

    /** The info module (articles, albums, videos): its list and recommendation fragments' class names. */
    @JvmStatic
    val infoModule: AppEnvironment
        get() = module.AnalyticsHolder.getServices().filterIsInstance<AppEnvironment>().first()

    /** The promotion module: its screens' class names. */
    @JvmStatic
    fun promotionModule(): SectionBase =
        module.AnalyticsHolder.getServices().filterIsInstance<SectionBase>().first()

    /** The cart module's quick checkout (its order summary popup for a service type). */
    @JvmStatic
    fun quickCheckoutService(): session.QuickCheckoutEntry =
        module.AnalyticsHolder.getServices().filterIsInstance<session.QuickCheckoutEntry>().first()

    /** This holder, for the callers that read it as `AnalyticsHolder.get()`. */
    @JvmStatic
    fun get(): AnalyticsHolder = this

    /**
     * The member module's dialog (its [app.login.api.MemberBindingService.showConfirmDialog]) telling the member that
     * a present can't be opened (the member zone's present of a kind it doesn't open, brivanor.BrivaNorFragmentSetup):
     * [message], or the system-busy text when none; its button runs [confirmClickListener].
     */
    fun showPresentErrorDialog(context: android.content.Context, message: String?, confirmClickListener: () -> Unit) =
        module.AnalyticsHolder.getServices().filterIsInstance<app.login.api.MemberBindingService>().first()
            .showConfirmDialog(context, message ?: context.getString(app.resources.StringIds.alert_system_busy), confirmClickListener)

    /**
     * Logs that the sidebar showed the first-download coupon's entry (custom event
     * "first_download_impression"), once per install: the sidebar calls it on every coupon load.
     */
    fun commitFirstDownloadImpressionIfNoRecorded() {
        val prefs = app.resource.AppContextHolder.getApplication()
            .getSharedPreferences("com.torlanix.analytics.FirstDownloadImpression", android.content.Context.MODE_PRIVATE)
        if (prefs.getBoolean("recorded", false)) return
        analytics.AnalyticsTracker.getInstance().trackCustomEvent("first_download_impression", null, null, null, null, null)
        prefs.edit().putBoolean("recorded", true).apply()
    }
}
