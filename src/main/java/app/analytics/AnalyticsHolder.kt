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
}
